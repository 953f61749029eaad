/*
 * Bundles many unrelated callback interfaces into one object that holds a target and a kind, and
 * each interface method casts target to the type it needs. Only accept, execute and invoke switch
 * on kind to choose a branch; the other methods ignore kind and take target's type for granted.
 * The two final fields are the only state, so the caller must pair the right target with the right
 * kind and interface, or a cast throws ClassCastException when the callback fires. The callbacks
 * cover transport-store upkeep, player listener events, push token errors, artist taps, login
 * plugin results, pull-to-refresh and hiding an overlay.
 */
package app.bridge;

import app.prefs.PushPrefs;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;

import app.artist.ArtistDetailPresenter;
import app.artist2.ArtistListFragment;
import app.callbacks.ActivityCallbacks;
import app.category.SubCategorySelection;
import app.contract.SubCategoryView;
import app.event.EventBus;
import app.feed.BaseListFragment;
import app.feed.LoopViewPagerFragment;
import app.listener.ArtistClickListener;

import app.model.FanplaArtistAllListViewModel;
import app.model.FanplaArtistDetailViewModel;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.co.jalmevel.emtgapp.utils.WrapGlide;
import jp.fanpla.app.R;
import jp.tixplus.tixpluslib.helper.TixplusHelperInterface;

import app.databinding.PurchaseOverlayBinding;

import app.menu.MenuFragment;
import app.menu.PushSettingsFragment;

import timber.log.Timber;

import app.member.MemberWebFragment;
import app.deeplink.AppConfig;
import app.deeplink.DeepLinkRouter;
import app.webview.BaseWebFragment;
import app.webview.LoginWebFragment;
import app.database2.ApiClient;

public final class TaskRouter implements

        SynchronizationGuard.CriticalSection<Object>,
        ListenerSet.Event<Object>,
        com.google.android.exoplayer2.util.Consumer<Object>,
        Consumer<Object>,
        ArtistClickListener,
        SubCategoryView,
        SwipeRefreshLayout.OnRefreshListener,
        Action,
        TixplusHelperInterface.PluginInterface {

    // Selects which of the bundled callbacks runs, and what target holds.
    public final int kind;

    /**
     * The object each callback acts on; its required type depends on which method is called and,
     * for the switching methods, on kind.
     */
    public final Object target;

    /**
     * Nothing is checked here, so a wrong target and kind pairing only fails later, inside the
     * callback.
     */
    public TaskRouter(Object target, int kind) {

        this.kind = kind;

        this.target = target;

    }

    /**
     * Reloads the member page with fcUrl from the value held in EventBus.instance; target must be
     * a MemberWebFragment whose binding is set, and that value must be non-null.
     */
    @Override
    public final void onRefresh() {
        ((MemberWebFragment) target).binding.webView.loadUrl(
                ((FanplaArtistDetailViewModel) EventBus.instance.value).fcUrl);
    }

    /**
     * Kind 15 and kind 21 have their own branches. Every other kind reloads the home pages.
     */
    @Override
    public final void accept(Object value) {
        // In these branches value is the callback argument and target the stored object, but kind
        // 15 swaps their roles compared with kind 21.
        switch (kind) {
            // Kind 15 passes the stored exception to the DRM event dispatcher that arrives as the
            // argument.
            case 15:
                ((DrmSessionEventListener.EventDispatcher) value).drmSessionManagerError((Exception) target);
                break;
            case 21:
                {
                    // Kind 21 handles a failed token update: value is the error and target is the
                    // push preferences.
                    PushPrefs pushPrefs = (PushPrefs) target;
                    Throwable error = (Throwable) value;
                    Timber.e("updated fcm device token, onError,, err=" + error);
                    // After the failure the saved token list is replaced by an empty one instead
                    // of being kept.
                    pushPrefs.saveFcmTokens(new ArrayList<>());
                    break;
                }
            default:
                ((LoopViewPagerFragment) target).reloadFragments();
                break;
        }
    }

    @Override
    public final void onArtistClick(FanplaArtistAllListViewModel.ArtistAllListInfo artistInfo) {

        ArtistListFragment i = (ArtistListFragment) target;

        Timber.d("onArtistClickEvent");

        // When the fragment has no activity the tap is dropped with no dialog or logging beyond
        // the debug line.
        if (i.getActivity() != null) {

            // Without an app URL, the user agent for the artist is stored in AppConfig and artist
            // details load behind the loading view.
            if (TextUtils.isEmpty(artistInfo.schemeUrl)) {

                // A temporary WebView is created only so the user agent string can be built from
                // it.
                WebView webView = new WebView(i.getContext());

                String userAgent = BaseWebFragment.buildUserAgentWithSuffix(webView, artistInfo.appId);
                AppConfig.INSTANCE.userAgent = userAgent;

                i.binding.loadingView.setVisibility(View.VISIBLE);

                // The loading flag is raised together with the visible loading view before the
                // request starts.
                i.loading = true;

                ApiClient apiClient = ((EMTGApplication) i.getActivity().getApplication()).repository();
                ArtistDetailPresenter artistDetailPresenter = new ArtistDetailPresenter(apiClient);
                // The presenter's view must be set before loadArtistDetail so the result reaches
                // the fragment's fetchCallback.
                artistDetailPresenter.view = i.fetchCallback;
                artistDetailPresenter.loadArtistDetail(artistInfo.appId);

            } else {

                // With an app URL the order is: scheme URL, then transition URL if present, then
                // an error dialog.
                Uri uri = Uri.parse(artistInfo.schemeUrl);

                if (!DeepLinkRouter.openInBrowser(i.getActivity(), uri)) {

                    if (!TextUtils.isEmpty(artistInfo.transitionUrl)) {

                        Uri fallbackUri = Uri.parse(artistInfo.transitionUrl);

                        if (DeepLinkRouter.openInBrowser(i.getActivity(), fallbackUri)) {
                            // Returning here skips the dialog once the fallback URL has opened.
                            return;
                        }
                    }

                    // Reached when the scheme URL fails and the transition URL is empty or also
                    // fails to open.
                    i.showSimpleDialog(R.string.fanpla_open_browse_artist_app_msg, null);
                }
            }
        }
    }

    @Override
    public final Object execute() {
        // Kind 1 expects an EventStore and returns its cleanup result; kind 2 resets metrics and
        // returns null; any other kind returns the loaded client metrics.
        switch (kind) {
            case 1:
                return ((EventStore) target).cleanUp();
            case 2:
                ((ClientHealthMetricsStore) target).resetClientMetrics();
                return null;
            default:
                return ((ClientHealthMetricsStore) target).loadClientMetrics();
        }
    }

    /**
     * Kind 24 is the movie list and kind 25 the news and Q&A list; both show the categories in
     * the sort header. A null selection (the request failed) changes nothing.
     */
    @Override
    public final void updateSelection(SubCategorySelection selection) {
        // The cast happens before the null check, so target must be a BaseListFragment even when
        // selection is null.
        BaseListFragment fragment = (BaseListFragment) target;
        if (selection != null) {
            fragment.setCategories(selection.categories);
        }
    }

    /**
     * Kind 27: a tap on an SNS icon of the menu opens its URL outside the app, like
     * MenuFragment.openSnsHome.
     */
    public final void onSnsClick(String url) {
        MenuFragment fragment = (MenuFragment) target;
        // TextUtils.isEmpty also covers a null url, so a detached fragment or a missing url
        // returns with no dialog.
        if (fragment.getContext() == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (!DeepLinkRouter.openInBrowser(fragment.getContext(), Uri.parse(url))) {
            fragment.showSimpleDialog(R.string.menu_open_browse_sns_msg, null);
        }
    }

    /**
     * Kinds 8 to 13 pick the listener method. Any other kind calls onVideoSizeChanged.
     */
    @Override
    public final void invoke(Object listener) {

        // The listener is supplied by the listener set and target is the event payload; kind 10
        // instead reads the player's current metadata at dispatch time.
        switch (kind) {
            case 8:
                ((Player.Listener) listener).onMediaMetadataChanged((MediaMetadata) target);
                break;
            case 9:
                ((Player.Listener) listener).onTrackSelectionParametersChanged((TrackSelectionParameters) target);
                break;
            case 10:
                ((Player.Listener) listener).onMediaMetadataChanged(((Player) target).getMediaMetadata());
                break;
            case 11:
                ((Player.Listener) listener).onMetadata((Metadata) target);
                break;
            case 12:
                ((Player.Listener) listener).onCues((List) target);
                break;
            case 13:
                ((Player.Listener) listener).onDeviceInfoChanged((DeviceInfo) target);
                break;
            default:
                ((Player.Listener) listener).onVideoSizeChanged((VideoSize) target);
                break;
        }
    }

    @Override
    public final void onPluginResult(String s) {

        LoginWebFragment i = (LoginWebFragment) target;

        Uri uri = Uri.parse(s);
        String result = uri.getPath();

        Timber.d("onPluginResult path : " + result);

        // This is a substring match, so any path that contains loginFinish counts as a finished
        // login.
        if (result.contains("loginFinish")) {
            // ログイン完了
            Timber.d("loginFinish!!!!");

            if (i.getContext() != null) {
                // The image cache wrapper is built on the application context and cleared only
                // while the fragment still has a context.
                Context context = i.getContext().getApplicationContext();
                WrapGlide glide2 = new WrapGlide(context);
                glide2.clearCache();
            }

            if (i.getActivity() != null) {
                // The activity is told only if it implements ActivityCallbacks; otherwise the
                // login ends with no notice.
                if (i.getActivity() instanceof ActivityCallbacks) {
                    ActivityCallbacks callbacks = (ActivityCallbacks) i.getActivity();
                    callbacks.onLoginFinished();
                }
            }
        }
    }

    @Override
    public final void run() {
        // Hides the fragment's overlay layout; a null binding or overlay makes this a no-op.
        PushSettingsFragment fragment = (PushSettingsFragment) target;
        PurchaseOverlayBinding binding = fragment.binding;
        View view;
        if (binding == null) {
            view = null;
        } else {
            view = binding.overlayLayout;
        }
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

}
