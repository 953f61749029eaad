package ui;

/**
 * The screen a BlogPresenter reports to (BlogListFragment).
 */
public interface BlogView {
}
