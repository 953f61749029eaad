/*
 * Closes the overlay and records it as shown in the same way as CoachOverlayClickListener, then
 * opens the bottom navigation's menu tab by simulating a click on its item view.
 */
package app.ui.handlers;

import android.view.View;
import android.view.ViewGroup;

import app.event.EventBus;
import app.model.FanplaArtistDetailViewModel;

import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.co.jalmevel.emtgapp.views.custom.CustomBottomNavigationViewBar;

//コーチングマークを閉じてメニューを開くリスナ
public final class CoachOverlayNavigateListener implements View.OnClickListener {
    public final MainActivity activity;
    public final View firstView;
    public final View secondView;
    public final ViewGroup container;

    @Override
    public final void onClick(View v) {
        firstView.setOnClickListener(null);
        secondView.setOnClickListener(null);
        container.removeAllViews();
        CoachOverlayClickListener.saveShown(((FanplaArtistDetailViewModel) EventBus.getInstance().value).appId);
        CustomBottomNavigationViewBar bar = activity.binding.bottomNavigation;
        // The menu item's index is looked up on the bar and its view is fetched. callOnClick runs
        // that view's listener as a tap would. If no view exists for the index, the overlay still
        // closes but the menu is not opened.
        View menu = bar.getNavigationItemView(bar.getMenuIndex(CustomBottomNavigationViewBar.NavItem.MENU));
        if (menu != null) {
            menu.callOnClick();
        }
    }

    public CoachOverlayNavigateListener(MainActivity activity, View firstView, View secondView, ViewGroup container) {
        this.activity = activity;
        this.firstView = firstView;
        this.secondView = secondView;
        this.container = container;
    }
}
