package app.prefs;

import java.util.List;

import reflection.TypeHolder;

/**
 * Captures the generic type List<PushToken> for parsing in loadFcmTokens.
 */
public final class TokenListTypeRead extends TypeHolder<List<PushToken>> {
}
