package app.artist2;

import app.logging.AppLogger;


import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import app.artist.ArtistDetailPresenter;
import app.database2.ApiClient;
import app.deeplink.AppConfig;
import app.deeplink.DeepLinkRouter;
import app.model.FanplaArtistAllListViewModel.ArtistAllListInfo;

import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.fanpla.app.R;


import app.listener.ArtistClickListener;
import app.listener.ArtistDetailView2;
import app.screens.IArtistOtherHeaderViewClick;

import app.feed.NavigationFragment;
import app.feed.NavigationFragment.Transition2;

import app.webview.BaseWebFragment;

/**
 * One type handles both the "see all" header tap and artist taps for ArtistAllFragment.
 */
public final class ArtistEventHandler implements IArtistOtherHeaderViewClick, ArtistClickListener {
    public final ArtistAllFragment fragment;

    @Override
    public final void onSeeAllClick() {
        ArtistAllFragment fragment1 = this.fragment;
        AppLogger.instance.log("onHeaderSeeAllClickEvent");
        fragment1.presentFragment(new ArtistListFragment(), Transition2.SLIDE_RIGHT, true);
    }

    @Override
    public final void onArtistClick(ArtistAllListInfo artist) {
        final ArtistAllFragment owner = this.fragment;
        AppLogger.instance.log("onArtistClickEvent");
        if (owner.getActivity() == null) {
            return;
        }
        if (openInApp(owner, artist)) {
            // アーティスト詳細ページ取得
            owner.binding.loadingProgress.setVisibility(View.VISIBLE);
            // Blocks back in ArtistAllFragment, whose handleBackPress returns loading, until
            // fetchCallback.onFailed clears it.
            owner.loading = true;
            loadArtistDetail(owner, artist.appId, owner.fetchCallback);
        }
    }

    /**
     * Returns true when the artist has no scheme URL and is to be selected inside the app. With a
     * scheme URL, tries it first, then transitionUrl; the message is shown only when neither
     * opens, and null or empty URLs are skipped.
     */
    static boolean openInApp(NavigationFragment owner, ArtistAllListInfo artist) {
        String scheme = artist.schemeUrl;
        if (!TextUtils.isEmpty(scheme)) {
            Uri uri = Uri.parse(scheme);
            if (DeepLinkRouter.openInBrowser(owner.getActivity(), uri)) {
                // 何もしない
            } else {
                // パラメータからURLを開く
                String transitionUrl = artist.transitionUrl;
                boolean hasOpenedBrowser = false;
                if (!TextUtils.isEmpty(transitionUrl)) {
                    Uri transitionUri = Uri.parse(transitionUrl);
                    hasOpenedBrowser = DeepLinkRouter.openInBrowser(owner.getActivity(), transitionUri);
                }

                if (!hasOpenedBrowser) {
                    owner.showSimpleDialog(R.string.fanpla_open_browse_artist_app_msg, null);
                }

            }
            return false;
        }
        return true;
    }

    /**
     * Sets the app-wide user agent for the artist and starts the detail load, whose result goes
     * to callback.
     */
    static void loadArtistDetail(NavigationFragment owner, String appId, ArtistDetailView2 callback) {
        // This temporary WebView exists only to build the user agent string.
        WebView tempWebView = new WebView(owner.getContext());
        String userAgent = BaseWebFragment.buildUserAgentWithSuffix(tempWebView, appId);
        // アプリ全体のUserAgentへ保存
        AppConfig.INSTANCE.userAgent = userAgent;
        EMTGApplication application = (EMTGApplication) owner.getActivity().getApplication();
        ApiClient apiClient = application.repository();
        ArtistDetailPresenter artistDetailPresenter = new ArtistDetailPresenter(apiClient);
        artistDetailPresenter.view = callback;
        artistDetailPresenter.loadArtistDetail(appId);
    }

    public ArtistEventHandler(ArtistAllFragment fragment) {
        this.fragment = fragment;
    }
}
