/*
 * Shows the portal web page and routes the user from it to artist selection, artist detail, login,
 * ticket and push settings screens. When attached, it builds an ArtistListLoader from the
 * application's repository, points the loader at artistListCallback and loads the full artist
 * list, which is handed to ArtistRepository. The web-page hooks inherited from BaseWebFragment
 * start the other work. onShowHome fetches the app status, and onAppStatusFetched opens the show
 * or all-artist screen based on whether a selection exists. onPageUrlChanged builds a user agent
 * and requests artist detail. The loading flag and the binding's container view track an in-flight
 * status or detail request: both are set when it starts and cleared in its callbacks.
 */
package app.artist2;

import timber.log.Timber;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import network.ApiClientConfig;
import app.artist.ArtistCallbacks;
import app.artist.ArtistDetailPresenter;
import app.artist.ArtistListLoader;
import app.artist.ArtistStatusCallback;
import app.database2.ApiClient;
import app.databinding.FanplaWebPageBinding;
import app.deeplink.AppConfig;
import app.deeplink.DeepLinkRouter;
import app.deeplink.DialogHelper;
import app.deeplink.ErrorFactory;
import app.feed.NavigationFragment;
import app.listener.ArtistDetailView2;
import app.listener.ArtistListListener;
import app.callbacks.SplashHost;
import app.menu.PushSettingsFragment;
import app.model.FanplaArtistAllListViewModel;
import app.prefs.ArtistRepository;
import app.webview.BaseWebFragment;
import app.webview.LoginWebFragment;
import app.webview.TicketWebFragment2;
import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.co.jalmevel.emtgapp.views.custom.NestedWebView;
import jp.fanpla.app.R;

public class FanplaPortalFragment extends BaseWebFragment {

  /**
   * Set to 0 by the static initializer at the end of the class.
   */
  public static final int ARG_REQUEST_CODE;

  /**
   * Replaced by the is_modal argument in onCreateView. When false, the toolbar is hidden and
   * handleBackPress always returns true.
   */
  public boolean isModal = true;

  /**
   * Consumed once in onResume. The default here is true, but onCreateView overwrites it with the
   * argument, which defaults to false.
   */
  public boolean shouldShowArtist = true;

  public FanplaWebPageBinding binding;

  public ArtistListLoader presenter;

  /**
   * True while a status or detail request is running; while set, handleBackPress returns true.
   */
  public boolean loading = false;

  @Override public final boolean isFanplaPage() {
    return true;
  }

  @Override public final boolean shouldShowKnob() {
    Timber.d("shouldHookPortalTicket", new Object[] {});
    return true;
  }

  @Override public final boolean isLoginRequired() {
    Timber.d("shouldHookPortalSelectArtist", new Object[] {});
    return true;
  }

  @Override public final boolean isOnlineOnly() {
    Timber.d("shouldHookPortalShowArtist", new Object[] {});
    return true;
  }

  @Override public final boolean isTicketPage() {
    Timber.d("shouldHookPortalLogin", new Object[] {});
    return true;
  }

  @Override public final void onAttach(Context context) {
    super.onAttach(context);
    Application application = this.getActivity().getApplication();
    ApiClient repositoryLocked = ((EMTGApplication) application).repository();
    this.presenter = new ArtistListLoader(repositoryLocked);

    ArtistListLoader artistListPresenter = this.presenter;
    ArtistListListener listener = this.artistListCallback;
    // The listener is assigned before loadArtistList, so the result can reach artistListCallback.
    // That field is initialized at construction, so it is already non-null here.
    artistListPresenter.view = listener;

    this.presenter.loadArtistList();
  }

  @Override public final View onCreateView(LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    FanplaWebPageBinding newBinding =
        DataBindingUtil.inflate(inflater, R.layout.fragment_fanpla_portarl, container, false, null);
    this.binding = newBinding;
    // This same container is the loading indicator that the callbacks below show and hide.
    this.progressView = this.binding.container;
    NestedWebView nestedWebView = this.binding.webView;
    super.bindView(savedInstanceState, nestedWebView, nestedWebView, this.binding.scrollView,
        this.binding.webViewToolBar);

    // Needs the arguments that newInstance sets; getArguments() returns null on a fragment created
    // without them.
    this.isModal = this.getArguments().getBoolean("is_modal", true);
    this.shouldShowArtist = this.getArguments().getBoolean("should_show_artist", false);
    if (!this.isModal) {
      this.binding.toolBar.setVisibility(View.GONE);
    }

    // Code 0 reloads the page, code 1 closes the screen.
    this.binding.updateButton.setOnClickListener(new ToolbarClickListener(this, 0));
    this.binding.toolBar.getViewFanplaToolBar().closeButton.setOnClickListener(new ToolbarClickListener(this, 1));

    return this.binding.getRoot();
  }

  /**
   * Receives the result of the detail request started in onPageUrlChanged. Both paths first hide
   * the container and clear loading.
   */
  public final ArtistDetailView2 artistDataCallback = new ArtistDetailView2() {
    @Override public final void onSuccess() {
      Timber.d("success", new Object[] {});

      FanplaPortalFragment.this.binding.container.setVisibility(View.GONE);
      FanplaPortalFragment.this.loading = false;

      // Only a host that implements SplashHost is told about the added artist. Otherwise, success
      // just ends the loading state.
      if (getActivity() instanceof SplashHost) {
        ((SplashHost) getActivity()).onArtistAddRequested();
      }
    }

    @Override public final void onFailed(ErrorFactory.ErrorInfo error) {
      Timber.d("failed error: %s", new Object[] {error.toString()});

      FanplaPortalFragment.this.binding.container.setVisibility(View.GONE);
      FanplaPortalFragment.this.loading = false;

      // The fragment may have detached while the request ran; without a context, no dialog is
      // shown.
      Context context = FanplaPortalFragment.this.getContext();
      if (context == null) {
        return;
      }

      DialogHelper.Dialog builder = (DialogHelper.Dialog) DialogHelper.create(context,
          getString(R.string.dialog_network_error_title),
          getString(R.string.dialog_network_error_msg));
      builder.show();
    }
  };

  /**
   * Becomes the loader's view in onAttach, so the list load started there reports here.
   */
  public final ArtistListListener artistListCallback = new ArtistListListener() {
    @Override public final void onArtistListUpdated(FanplaArtistAllListViewModel viewModel) {
      Timber.d("updateArtistAllList", new Object[] {});
      ArtistRepository.getInstance().saveArtists(viewModel.artists);
    }

    @Override public final void onArtistListUpdateFailed(ErrorFactory.ErrorInfo error) {
      // The failure is only logged; the list load never sets loading, so there is nothing to
      // reset.
      Timber.d("updateFailedArtistAllList error: %s", new Object[] {error.toString()});
    }

    @Override public final void onAppStatusFetched(boolean hasSelection) {
      binding.container.setVisibility(View.GONE);
      loading = false;
      NavigationFragment fragment;

      // For example, hasSelection true opens ArtistShowFragment, and false opens
      // ArtistAllFragment.
      if (hasSelection) {
        fragment = ArtistShowFragment.newInstance(true, false);
      } else {
        fragment = ArtistAllFragment.newInstance(true, false);
      }
      presentFragment(fragment, NavigationFragment.Transition2.SLIDE_RIGHT, true);
    }
  };

  @Override public final void refreshContent() {
    Bundle args = new Bundle();

    // The settings screen gets an empty but non-null argument Bundle.
    PushSettingsFragment fragment = new PushSettingsFragment();
    fragment.setArguments(args);

    showFragment(fragment, NavigationFragment.Transition2.SLIDE_BOTTOM);
  }

  /**
   * Nothing to tear down before closing.
   */
  @Override public final void prepareClose() {
  }

  @Override public final void onShowHome() {
    Timber.d("onTapPortalSelectArtist", new Object[] {});

    // The container stays visible until a status callback hides it.
    this.binding.container.setVisibility(View.VISIBLE);
    this.loading = true;

    ArtistListLoader artistListLoader = this.presenter;
    // The fetch runs on an I/O thread and results arrive on the main thread, where views may be
    // changed. The first ArtistStatusCallback handles the emitted status, and the second handles
    // an error.
    artistListLoader.dataSource.fetchFanplaAppStatus()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ArtistStatusCallback(artistListLoader, 2), new ArtistStatusCallback(artistListLoader, 3),
            ArtistCallbacks.APP_STATUS_COMPLETE, ArtistCallbacks.APP_STATUS_SUBSCRIBE);
  }

  @Override public final void onTapLogin() {
    Timber.d("onTapPortalLogin", new Object[] {});

    Bundle args = new Bundle();
    args.putBoolean("EXTRA_IS_MODAL", true);

    Fragment fragment = new LoginWebFragment();
    fragment.setArguments(args);

    presentFragment(fragment, NavigationFragment.Transition2.SLIDE_BOTTOM, true);
  }

  @Override public final void onPageUrlChanged(String url) {
    Timber.d("onTapPortalShowArtist", new Object[] {});
    // A temporary WebView exists only to build the user agent together with url. It is destroyed
    // right after, and the result goes into AppConfig.INSTANCE.userAgent.
    WebView webView = new WebView(this.getContext());

    String newUserAgent = BaseWebFragment.buildUserAgentWithSuffix(webView, url);
    webView.destroy();
    AppConfig.INSTANCE.userAgent = newUserAgent;

    this.binding.container.setVisibility(View.VISIBLE);
    this.loading = true;

    EMTGApplication application = (EMTGApplication) getActivity().getApplication();
    ApiClient apiClient = application.repository();

    // A new detail presenter is made on every call and reports to artistDataCallback.
    ArtistDetailPresenter mArtistListPresenter = new ArtistDetailPresenter(apiClient);
    mArtistListPresenter.view = this.artistDataCallback;

    mArtistListPresenter.loadArtistDetail(url);
  }

  @Override public final void onErrorReceived() {
    Timber.d("onTapPortalTicket", new Object[] {});

    Context context = getContext();
    // Opens the ticket screen as a modal with an app-scheme link and no header.
    DeepLinkRouter.openTicketModal(context,
        "myapp:///ticketsdk/myticket/portalapp",
        TicketWebFragment2.ToolBarType.WITHOUT_HEADER);
  }

  /**
   * shouldShowProgress is stored as is_modal. The page loaded is the portal URL from AppConfig,
   * with LinkMode.NONE.
   */
  public static FanplaPortalFragment newInstance(boolean shouldShowProgress,
      boolean isOnlineOnly,
      boolean shouldShowArtist) {
    FanplaPortalFragment fragment = new FanplaPortalFragment();

    Bundle args = createArgsDefault(AppConfig.getPortalUrl("https://portal.example/"), false, LinkMode.NONE,
        ApiClientConfig.ApiType.FANPLA,
        isOnlineOnly);
    args.putBoolean("is_modal", shouldShowProgress);
    args.putBoolean("should_show_artist", shouldShowArtist);
    fragment.setArguments(args);

    return fragment;
  }

  @Override public final boolean handleBackPress() {
    // Returns true when the screen is not modal or while a request is loading. For example, modal
    // and idle gives false, and modal and loading gives true.
    return !this.isModal || this.loading;
  }

  @Override public final void onResume() {
    super.onResume();

    // After presenting once, the flag is cleared in both the field and the arguments. A later
    // resume, or a view re-created from the same arguments, then does not present again.
    if (this.shouldShowArtist) {
      ArtistShowFragment fragment = ArtistShowFragment.newInstance(true, true);
      presentFragment(fragment, NavigationFragment.Transition2.SLIDE_RIGHT, true);

      this.shouldShowArtist = false;
      this.getArguments().putBoolean("should_show_artist", this.shouldShowArtist);
    }
  }

  static {
    ARG_REQUEST_CODE = 0;
  }
}
