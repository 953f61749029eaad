package app.artist2;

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

import app.logging.AppLogger;

import app.listener.ArtistClickListener;
import app.listener.HeaderEventListener;

import app.feed.NavigationFragment.Transition2;

import app.webview.BaseWebFragment;

/**
 * One type handles both the "see all" header tap and artist taps for ArtistAllFragment.
 */
public final class ArtistEventHandler implements HeaderEventListener, ArtistClickListener {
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
        String scheme = artist.schemeUrl;
        // With a scheme URL, try it first, then transitionUrl. The message is shown only when
        // neither opens, and null or empty URLs are skipped.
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
                    owner.showMessage(R.string.fanpla_open_browse_artist_app_msg, null);
                }

            }
        } else {
            // This temporary WebView exists only to build the user agent string.
            WebView tempWebView = new WebView(owner.getContext());
            String userAgent = BaseWebFragment.buildUserAgentWithSuffix(tempWebView, artist.appId);
            // アプリ全体のUserAgentへ保存
            AppConfig.instance.userAgent = userAgent;
            // アーティスト詳細ページ取得
            owner.binding.loadingProgress.setVisibility(View.VISIBLE);
            // Blocks back in ArtistAllFragment, whose onBackPressed2 returns loading, until
            // fetchCallback.onFailed clears it.
            owner.loading = true;
            EMTGApplication application = (EMTGApplication) owner.getActivity().getApplication();
            ApiClient apiClient = application.getRepositoryLocked();
            ArtistDetailPresenter artistDetailPresenter = new ArtistDetailPresenter(apiClient);
            artistDetailPresenter.view = owner.fetchCallback;
            artistDetailPresenter.loadArtistDetail(artist.appId);
        }
    }

    public ArtistEventHandler(ArtistAllFragment fragment) {
        this.fragment = fragment;
    }
}
