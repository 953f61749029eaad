package app.contract;

/**
 * The screen a PhotoLoader reports to (ContentListFragment).
 */
public interface PhotoView {
}
