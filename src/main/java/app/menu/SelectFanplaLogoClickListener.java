/*
 * Starts the portal flow from the fanplaLogo view. It shows the activity's loading view, then asks
 * the loader for the menu with the SELECT_FANPLA_LOGO destination, which onDestinationSelected
 * turns into the portal screen.
 */
package app.menu;

import android.view.View;

import app.callback.LoadCallback;
import jp.co.jalmevel.emtgapp.activities.MainActivity;

public final class SelectFanplaLogoClickListener implements View.OnClickListener {
    public final MenuFragment fragment;

    public SelectFanplaLogoClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.getActivity() != null) {
            ((MainActivity) fragment.getActivity()).binding.loadingView.setVisibility(View.VISIBLE);
        }
        fragment.presenter.fetchMenuWith(LoadCallback.Destination.SELECT_FANPLA_LOGO);
    }
}
