package app.ui;

/**
 * A tab's root page that reacts when its already selected tab is tapped again.
 */
public interface TabPage {

    void onTabReselected();
}
