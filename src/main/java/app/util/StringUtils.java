package app.util;

/**
 * Small string helpers for log lines.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Appends the throwable to the message begun in builder, giving "prefix" + throwable.
     */
    public static String appendError(Throwable throwable, StringBuilder builder) {
        builder.append(throwable);
        return builder.toString();
    }

    /**
     * The two texts one after the other.
     */
    public static String concat(String first, String second) {
        return first + second;
    }
}
