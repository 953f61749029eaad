/*
 * Captures the List<PushToken> type so Gson can read stored token lists.
 */
package app.prefs;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class TokenListTypeRead extends TypeToken<List<PushToken>> {
}
