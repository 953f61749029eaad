package app.prefs;

/**
 * Where the billing class reports the outcome of a purchase or restore to the page that started it.
 */
public interface MessageCallback {

    /**
     * The flow failed; messageId is the string to show.
     */
    void onShowError(int messageId);

    /**
     * The flow ended without a purchase (cancelled, nothing to restore); messageId is the string to show.
     */
    void onShowMessage(int messageId);

    /**
     * The flow failed with a message from the server.
     */
    void onShowError(String message);

    /**
     * The purchase was verified; url is the page to open next.
     */
    void onSuccess(String url);
}
