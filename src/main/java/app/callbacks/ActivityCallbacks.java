package app.callbacks;

import androidx.fragment.app.Fragment;

import app.model.VersionViewModel;

import jp.co.jalmevel.emtgapp.views.custom.CustomBottomNavigationViewBar;

/**
 * What screens and presenters ask of the main activity: screens over the tabs, the back stack,
 * the portal and the results of the app-status presenter.
 */
public interface ActivityCallbacks {

    /**
     * The bottom tabs. Ids are saved across recreation; an unknown id reads back as INVALID.
     */
    enum Tab {
        INVALID(-1, CustomBottomNavigationViewBar.NavItem.HOME),
        HOME(0, CustomBottomNavigationViewBar.NavItem.HOME),
        TICKET(1, CustomBottomNavigationViewBar.NavItem.TICKET),
        MY_PAGE(2, CustomBottomNavigationViewBar.NavItem.MY_PAGE),
        MENU(3, CustomBottomNavigationViewBar.NavItem.MENU),
        MEMBER(4, CustomBottomNavigationViewBar.NavItem.MEMBER);

        private final int id;
        private final CustomBottomNavigationViewBar.NavItem menuItem;

        Tab(int id, CustomBottomNavigationViewBar.NavItem menuItem) {
            this.id = id;
            this.menuItem = menuItem;
        }

        public int getID() {
            return id;
        }

        /**
         * The bar item that shows this tab as selected. INVALID shows the bar's start state, HOME.
         */
        public CustomBottomNavigationViewBar.NavItem getMenuItem() {
            return menuItem;
        }

        public static Tab valueOf(int id) {
            for (Tab tab : values()) {
                if (tab.id == id) {
                    return tab;
                }
            }
            return INVALID;
        }
    }

    /**
     * How a screen put over the tabs comes in; the pop animation is the matching way out.
     */
    enum Transition {
        NONE,
        SLIDE_RIGHT,
        SLIDE_RIGHT_LEFT,
        SLIDE_BOTTOM,
        FADE_IN_OUT
    }

    /**
     * Replaces the top screen, on the back stack under name.
     */
    void addFragment(Fragment fragment, Transition transition, String name);

    /**
     * Adds the screen over the current one, on the back stack under name.
     */
    void showOverlay(Fragment fragment, Transition transition, String name);

    boolean hasBackStackEntry(String key);

    void popBackStackTo(String key);

    void popToRoot();

    void finish();

    void showFanplaPortal();

    void showPortal(boolean show);

    void showModalPortal();

    void onVersionResult(VersionViewModel viewModel);

    void onResetRequested();

    void onPointAdded();

    void onUrlLoading();

    void onLoginFinished();
}
