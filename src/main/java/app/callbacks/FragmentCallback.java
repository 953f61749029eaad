package app.callbacks;

/**
 * Notices a page gets from its tab container and the activity. Every method is optional.
 */
public interface FragmentCallback {

    /**
     * The page is on top again, after a back-stack change or when its tab is shown.
     */
    default void onPageVisible() {
    }

    /**
     * The page is covered by a pushed screen or its tab was hidden.
     */
    default void onPageHidden() {
    }

    /**
     * Its tab was tapped in the bottom bar. A tap is a selection that may reset the page.
     */
    default void onTabSelected() {
        onSelected(true);
    }

    default void onSelected(boolean needsReset) {
    }

    /**
     * Something loads over the page (true) or has finished (false).
     */
    default void onSelectedChanged(boolean selected) {
    }

    default void onPageReset() {
    }

    default void onRetry() {
    }

    default void onRootReady() {
    }
}
