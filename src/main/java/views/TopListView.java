package views;

/**
 * The screen a TopListFetcher reports to (HomeFragment).
 */
public interface TopListView {
}
