package app.prefs;

import java.util.List;

import reflection.TypeHolder;

/**
 * Captures the generic type List<PushToken> for serialization in saveFcmTokens.
 */
public final class TokenListTypeWrite extends TypeHolder<List<PushToken>> {
}
