package strings;

/**
 * Starts a message that the caller appends to.
 */
public final class StringBuilders {

    private StringBuilders() {
    }

    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }
}
