package app.callbacks;

/**
 * A screen over the tabs that decides whether the bottom bar stays visible under it.
 */
public interface BottomBarHost {

    boolean isBottomBarVisible();
}
