/*
 * Captures the List<PushToken> type so Gson can serialise token lists.
 */
package app.prefs;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class TokenListTypeWrite extends TypeToken<List<PushToken>> {
}
