/*
 * Opens the home tab when the header logo is tapped. It scans the loaded menu for the first item
 * whose layout type is HOME and passes that item's key to the activity's tab switch, or an empty
 * key when no item matches.
 */
package app.menu;

import android.view.View;

import app.deeplink.AppConfig;
import app.model.LoadResult;
import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.co.jalmevel.emtgapp.views.custom.CustomBottomNavigationViewBar;

public final class HomeButtonClickListener implements View.OnClickListener {
    public final MenuFragment fragment;

    public HomeButtonClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        String url = "";
        for (LoadResult.MenuItemInfo m : AppConfig.INSTANCE.menu.items) {
            if (m.layoutType == LoadResult.LayoutType.HOME) {
                url = m.key;
                break;
            }
        }
        ((MainActivity) fragment.getActivity()).selectTab(CustomBottomNavigationViewBar.NavItem.HOME, url);
    }
}
