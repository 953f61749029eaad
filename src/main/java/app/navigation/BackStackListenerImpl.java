package app.navigation;

import app.feed.BackStackFragment;

/**
 * The listener a tab container with a child class installs; BackStackFragment then tells the new
 * top page that it became the top.
 */
public final class BackStackListenerImpl implements BackStackFragment.Listener {
    public static final BackStackListenerImpl INSTANCE = new BackStackListenerImpl();

    private BackStackListenerImpl() {
    }
}
