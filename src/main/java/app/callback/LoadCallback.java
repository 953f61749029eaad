package app.callback;

import app.model.LoadResult;

/**
 * Screen fed by MenuLoader: the menu (onLoaded), its progress (setLoading) and the login status
 * asked for a destination (onDestinationSelected). The list pages use only onLoaded.
 */
public interface LoadCallback {

    /**
     * Where the screen goes once MenuLoader.fetchAppStatus has the login status.
     */
    enum Destination {
        SELECT_ARTIST,
        SELECT_FANPLA_LOGO
    }

    final class LoadError {
    }

    void onLoaded(LoadResult result, boolean needsRefresh);

    default void onLoadFailed(LoadError error, boolean isCategory) {
    }

    default void onLoadFinished(boolean isCategory) {
    }

    default void finishLoading(boolean isError) {
    }

    default void setLoading(boolean loading) {
    }

    default void onDestinationSelected(Destination destination, boolean isLoggedIn) {
    }
}
