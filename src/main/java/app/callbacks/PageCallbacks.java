package app.callbacks;

/**
 * A web page screen: told when it comes up and when a login made for it has finished.
 */
public interface PageCallbacks {

    void onAppear();

    /**
     * Goes back to the first screen of the tab.
     */
    void popToRoot();

    /**
     * The ticket library's login started for this page has finished; reloadPage follows.
     */
    void onLoginFinished();

    void reloadPage();
}
