package page;

/**
 * A tab page told about changes of the user's state.
 */
public interface PageStateListener {

    void onRefreshChanged(boolean isLogin);

    /**
     * loggedIn is true after a login, false after a logout.
     */
    void onLoginChanged(boolean loggedIn);

    void onLogout();
}
