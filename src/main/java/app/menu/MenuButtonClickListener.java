/*
 * Handles two header buttons, choosing the behaviour by an action code fixed at construction. Code
 * 0, used for the sub-header logo, selects the home tab with the key of the first HOME-type menu
 * item, or an empty key if there is none. Any other code, such as the 1 given to the add-home
 * icon, calls openSnsHome.
 */
package app.menu;

import android.view.View;

import app.deeplink.AppConfig;
import app.model.LoadResult;
import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.co.jalmevel.emtgapp.views.custom.CustomBottomNavigationViewBar;

public final class MenuButtonClickListener implements View.OnClickListener {
    public final int action;
    public final MenuFragment menuFragment;

    public MenuButtonClickListener(MenuFragment menuFragment, int action) {
        this.action = action;
        this.menuFragment = menuFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:    // Home
                MenuFragment fragment = menuFragment;
                String url = "";
                for (LoadResult.MenuItemInfo m : AppConfig.INSTANCE.menu.items) {
                    if (m.layoutType == LoadResult.LayoutType.HOME) {
                        url = m.key;
                        break;
                    }
                }
                ((MainActivity) fragment.getActivity()).selectTab(CustomBottomNavigationViewBar.NavItem.HOME, url);
                break;

            default:
                menuFragment.openSnsHome();
                break;
        }
    }
}
