package app.callbacks;

/**
 * A tab's root page that follows its own visibility: the activity reports tab switches through
 * onVisibilityChanged and the return to the page through onBackStackChanged.
 */
public interface PushSettingsFragment {

    void onVisibilityChanged(boolean visible);

    /**
     * stackGrew is false when the stack emptied and the page is on top again.
     */
    default void onBackStackChanged(boolean stackGrew) {
        onVisibilityChanged(!stackGrew);
    }
}
