/*
 * Shows a web page loaded from the fan club URL of the view model held by EventBus, and routes
 * links tapped on that page. resetArguments stores that URL under "load_url". resolveTitle
 * compares each requested URL with it and with the configured menu items. A menu item marked as a
 * tab switches the main activity's bottom tab; any other URL opens in a new WebViewFragment unless
 * shouldLaunchBrowser returns true. Swipe refresh stays disabled from onCreateView until
 * onWebViewReady enables it.
 */
package app.member;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import app.bridge.TaskRouter;
import app.databinding.WebViewBaseBinding;
import app.deeplink.AppConfig;
import app.event.EventBus;
import app.model.FanplaArtistDetailViewModel;
import app.feed.NavigationFragment;
import app.model.LoadResult;
import app.ui.ResettableArguments;
import app.webview.BaseWebFragment;
import app.webview.WebViewFragment;
import network.ApiClientConfig;

import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.co.jalmevel.emtgapp.views.custom.CustomBottomNavigationViewBar;

import java.util.List;

public class MemberWebFragment extends BaseWebFragment implements ResettableArguments {
    public WebViewBaseBinding binding;
    /**
     * Created with this fragment and 26, and attached as the swipe refresh listener in
     * onCreateView.
     */
    public TaskRouter onRefreshListener = new TaskRouter(this, 26);

    @Override
    public final boolean isFanplaPage() {
        return false;
    }

    @Override
    public final boolean isTicketPage() {
        return false;
    }

    @Override
    public final boolean isLoginRequired() {
        return false;
    }

    @Override
    public final boolean isOnlineOnly() {
        return false;
    }

    @Override
    public final boolean shouldShowKnob() {
        return false;
    }

    @Override
    public final void resetArguments() {
        Bundle arguments = new Bundle();
        // The EventBus value must already be a FanplaArtistDetailViewModel; anything else fails
        // the cast, and a null value fails on reading fcUrl.
        FanplaArtistDetailViewModel viewModel = (FanplaArtistDetailViewModel)EventBus.getInstance().value;
        arguments.putString("load_url", viewModel.fcUrl);
        setArguments(arguments);
    }

    // Returns "no" when the URL is the fan club page itself, "yes" when the navigation was handled here.
    @Override
    public final String resolveTitle(String url) {
        FanplaArtistDetailViewModel viewModel = (FanplaArtistDetailViewModel)EventBus.getInstance().value;
        String fcUrl = viewModel.fcUrl.replaceAll("^https*://", "");
        String fcUrl2 = url.replaceAll("^https*://", "");
        if (fcUrl.equalsIgnoreCase(fcUrl2)) {
            return "no";
        }
        LoadResult.MenuItemInfo selectableItem = null;
        List<LoadResult.MenuItemInfo> menuItems = AppConfig.INSTANCE.menu.items;
        // Menu URLs are matched with exact, case-sensitive equals on the full URL, scheme
        // included, and the first match wins.
        for (LoadResult.MenuItemInfo selectableItem2 : menuItems) {
            if (selectableItem2.url.equals(url)) {
                selectableItem = selectableItem2;
                break;
            }
        }
        // A URL with no menu match, or a match that is not a tab, takes the else branch.
        if (selectableItem != null && selectableItem.isTab) {
            MainActivity mainActivity = (MainActivity)getActivity();
            // The matched item's key is what selectTab receives together with HOME.
            String artistId = selectableItem.key;
            CustomBottomNavigationViewBar bottomBar = mainActivity.binding.bottomNavigation;
            CustomBottomNavigationViewBar.NavItem menuType = CustomBottomNavigationViewBar.NavItem.MEMBER_CLOSE;
            MenuItem menuItem = bottomBar.getMenu().findItem(menuType.getItemId());
            // The bar is moved to the member close item before the home page is selected, so both
            // show the same tab.
            bottomBar.updateMenu(menuType);
            menuItem.setChecked(true);
            mainActivity.selectTab(CustomBottomNavigationViewBar.NavItem.HOME, artistId);
        } else {
            Uri uri = Uri.parse(url);
            List<String> externalUrls = AppConfig.getWhiteList();
            // When this returns true, this method opens no fragment.
            boolean launchBrowser = shouldLaunchBrowser(getActivity(), externalUrls, uri, null);
            if (!launchBrowser) {
                WebViewFragment fragment = WebViewFragment.newInstance(url, null, ApiClientConfig.ApiType.ARTIST, false);
                presentFragment(fragment, NavigationFragment.Transition2.SLIDE_BOTTOM, false);
            }
        }
        // Both branches return "yes", including the one where shouldLaunchBrowser returned true.
        return "yes";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = WebViewBaseBinding.inflate(inflater, container, false);
        // bindView uses views from the binding inflated just above, so it must run after that
        // assignment.
        bindView(savedInstanceState, (ViewGroup) getActivity().getWindow().getDecorView(), this.binding.webView, this.binding.container, this.binding.toolBar);
        this.binding.swipeRefresh.setOnRefreshListener(this.onRefreshListener);
        // Pull to refresh is unavailable until onWebViewReady turns it on.
        this.binding.swipeRefresh.setEnabled(false);
        return this.binding.getRoot();
    }

    @Override
    public final void prepareClose() {
    }

    @Override
    public final void onWebViewReady() {
        // Clears any running refresh indicator before re-enabling the gesture.
        this.binding.swipeRefresh.setRefreshing(false);
        this.binding.swipeRefresh.setEnabled(true);
    }

    @Override
    public final void refreshContent() {
    }

    @Override
    public final void onShowHome() {
    }

    @Override
    public final void onTapLogin() {
    }

    @Override
    public final void onPageUrlChanged(String url) {
    }

    @Override
    public final void onErrorReceived() {
    }
}
