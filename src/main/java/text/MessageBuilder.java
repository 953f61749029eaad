/*
 * Static helpers that start builders or join texts. concat uses string conversion, so a null value
 * appends "null".
 */
package text;

/**
 * Small helpers for building log and error messages.
 */
public final class MessageBuilder {

    private MessageBuilder() {
    }

    public static StringBuilder begin(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder builderOf(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static String concat(String text, Object value) {
        return text + value;
    }
}
