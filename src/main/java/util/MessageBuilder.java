package util;

/**
 * Starts a message that the caller appends to.
 */
public final class MessageBuilder {

    private MessageBuilder() {
    }

    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }
}
