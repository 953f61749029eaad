package app.contract;

/**
 * The screen a NewsQaLoader reports to (ContentListFragment2).
 */
public interface ContentView {
}
