package utils;

/**
 * Null-safe conversions of values read from API responses.
 */
public final class ValueUtils {

    private ValueUtils() {
    }

    /**
     * null becomes "".
     */
    public static String toSafeString(String value) {
        return value == null ? "" : value;
    }

    /**
     * "1" means true; anything else, null included, means false.
     */
    public static boolean toBoolean(String value) {
        return "1".equals(value);
    }
}
