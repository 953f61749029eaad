package page;

/**
 * A screen under a login redirect page that refreshes itself once the page after the login has
 * loaded.
 */
public interface RefreshableFragment {
    void refresh();
}
