/*
 * Hosts the app's main screen: bottom-navigation tabs live in main_contents as ContainerFragment
 * instances that are hidden and shown rather than removed, and splash, portal, tutorial and web
 * pages stack above them in wide_over_layer on the fragment back stack. onCreate adds a
 * SplashFragment overlay, and onNetworkChecked then picks between loading a queued artist, asking
 * the presenter for app status, or calling resetAndLoad. resetAndLoad clears caches and tab
 * fragments, then shows either the tutorial page or the home tab through initHomeTab and
 * switchTab. Deep links arrive as intent extras or in the static pendingSchemeUrl; handleIntentUrl
 * stores them in pendingUrl and handlePendingScheme launches them after a delay. The back stack
 * listener compares entry counts to tell pushes from pops and notifies the visible fragments.
 */
package jp.co.jalmevel.emtgapp.activities;

import app.logging.AppLogger;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.artist.AppStatusConsumer;
import app.artist.AppStatusPresenter;
import app.artist.ArtistAddCallback;
import app.artist.ArtistAddFetcher;
import app.artist.ArtistCallbacks;
import app.artist.ArtistDetailPresenter;
import app.artist.WhiteListMapper;

import app.artist2.FanplaPortalFragment;

import app.callbacks.ActivityCallbacks;
import app.callbacks.ArtistPage;
import app.callbacks.BottomBarHost;
import app.callbacks.FragmentCallback;
import app.callbacks.PushSettingsFragment;
import app.callbacks.ReturnListener;
import app.callbacks.SplashHost;

import network.ApiClientConfig;

import app.database2.ApiClient;
import app.database2.CallbackDispatcher;

import app.database.DisplayedCoachMarkEntity;
import app.database.DisplayedTutorialEntity;

import app.databinding.ActivityMainBinding;

import app.deeplink.AppConfig;
import app.deeplink.DeepLinkRouter;
import app.deeplink.DeviceIdentity;
import app.deeplink.DialogHelper;
import app.deeplink.ErrorFactory;
import app.deeplink.TransitionHelper;

import app.feed.BackStackFragment;
import app.feed.BaseListFragment;
import app.feed.ContainerFragment;
import app.feed.LoopViewPagerFragment;
import app.feed.NavigationFragment;

import app.listener.ArtistDetailView2;

import app.member.MemberWebFragment;

import app.menu.MenuFragment;

import app.model.ArtistDetailFactory;
import app.model.FanplaArtistDetailViewModel;
import app.model.VersionViewModel;

import app.mypage.MyPageFragment;

import app.prefs.ApiCache;
import app.prefs.ExistsMapper;
import app.prefs.PushPrefs;
import app.prefs.ResponseMappers;

import app.scheme.UrlSchemes;

import app.splash.SplashFragment;

import app.event.EventBus;

import app.ui.handlers.BaseTouchGuardActivity;
import app.ui.handlers.CoachOverlayClickListener;
import app.ui.handlers.CoachOverlayNavigateListener;
import app.ui.handlers.DialogCancelLogger;
import app.ui.handlers.DialogClickHandler;
import app.ui.handlers.HideCoachAreaAnimatorListener;
import app.ui.handlers.MainActivityCallback;
import app.ui.handlers.StaticDialogClickListener;

import app.reactive.SingleMap;

import app.webview.ApiResponseHandler;
import app.webview.BaseWebFragment;
import app.webview.LifecycleWebFragment;
import app.webview.RedirectWebFragment;
import app.webview.TicketMyPageFragment;
import app.webview.TicketWebFragment2;
import app.webview.WebViewFragment;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.FirebaseMessaging;

import icepick.Icepick;
import icepick.State;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.co.jalmevel.emtgapp.api.IFanplaApi;
import jp.co.jalmevel.emtgapp.views.custom.CustomBottomNavigationViewBar;
import jp.fanpla.app.R;
import jp.tixplus.tixpluslib.helper.TixplusHelper;

import timber.log.Timber;

public class MainActivity extends BaseTouchGuardActivity implements ActivityCallbacks, SplashHost {
    public static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Static, so it outlives a single activity instance. createTicketIntent sets it;
     * handleIntentUrl and switchTab read it. It is cleared when the ticket modal opens or once
     * switchTab has told the tab's child it is visible.
     */
    public static String pendingSchemeUrl;
    public PushPrefs appPrefs;
    public AppStatusPresenter presenter;
    public TransitionHelper transitionHelper;
    public TixplusHelper mTixplusHelper;
    /**
     * URL taken by handleIntentUrl from the intent; handlePendingScheme's delayed runnable
     * consumes it and sets it back to null.
     */
    public String pendingUrl;
    /**
     * Artist id parked by loadArtistUrl while the activity is restoring or stopped;
     * onNetworkChecked replays it once the splash is done.
     */
    public String queuedUrl;
    /**
     * Last fragment the back stack listener saw on top. It is updated only at the end of each
     * notification, so while a push is being handled it still refers to the fragment that was just
     * covered.
     */
    public Fragment currentFragment;
    /**
     * When set, the next back stack notification clears it, and if that change was a pop it only
     * resyncs backStackCount and skips all other handling.
     */
    @State
    public boolean mIsShowingNoBackStackFragment;
    /**
     * Records whether the latest back stack change left a SplashFragment as the current fragment;
     * Icepick keeps it across recreation.
     */
    @State
    public boolean mOnBackStackChangedCauseHideSplash;
    public ActivityMainBinding binding;
    /**
     * Holds the SplashFragment overlay, not a tab. onNetworkChecked does nothing while it is null,
     * and it is set to null whenever the splash is popped.
     */
    public SplashFragment homeFragment;
    /**
     * Each tab container is created lazily by getTabFragment, found again by tag after recreation,
     * and reset to null by resetAndLoad.
     */
    public ContainerFragment homeTab;
    public ContainerFragment myPageTab;
    public ContainerFragment menuTab;
    public ContainerFragment ticketTab;
    public ContainerFragment memberTab;
    /**
     * Set true in onStart and false in onStop, so it tracks the started state. It gates artist
     * loading, pending-URL launching, artist add and whether back presses pop at once or are
     * queued.
     */
    public boolean isResumed = false;
    /**
     * True from the moment onCreate shows the splash until onNetworkChecked runs. While set,
     * onResume skips the version check and loadArtistUrl and handlePendingScheme defer their work.
     */
    public boolean isRestoring;
    /**
     * Set when a portal is shown and cleared by resetAndLoad; in onResume, together with a pending
     * artist, it forces resetLoadArtist.
     */
    public boolean needsReload;
    /**
     * Set by resetAndLoad. Afterwards handleIntentUrl answers a ticket scheme by switching to the
     * ticket tab instead of opening the ticket modal.
     */
    public boolean isTicketFlow;
    /**
     * Set by showArtistDetail so that the next onUrlChanged finishes the tutorial instead of
     * forwarding the URL to the home pager.
     */
    public boolean showArtistPending;
    public final FragmentManager fragmentManager;
    /**
     * Stays INVALID until the first switchTab. initHomeTab treats INVALID as "build tabs from
     * scratch", and resetAndLoad returns it to INVALID.
     */
    public Tab currentTab;
    /**
     * Passed to the splash as need_version_info, cleared by initHomeTab, and saved in the instance
     * state bundle.
     */
    public boolean needsVersionInfo;
    /**
     * Set just before presenter.loadAppStatus(). showPortal reads it to skip a repeat portal in
     * CHECK_LOGIN mode.
     */
    public LaunchMode launchMode;
    /**
     * Whether the portal last shown was asked to show the login prompt; showPortal compares it
     * with the requested flag.
     */
    public boolean showsLoginPrompt;
    /**
     * When non-empty, resetLoadArtist loads this id ahead of the intent extra and then empties it;
     * hasPendingArtist also counts it.
     */
    public String queuedShowArtist;
    /**
     * Registered in the constructor, before the activity is created, as the activity result API
     * requires. handlePendingScheme launches deep-link intents through it.
     */
    public ActivityResultLauncher<Intent> activityResultLauncher;

    /**
     * 前回通知時のバックスタック数を保持する
     */
    public int backStackCount;

    /**
     * Fragment遷移のバックスタックをリスンする
     */
    public final FragmentManager.OnBackStackChangedListener backStackListener;

    /**
     * Acts as the view of the ArtistDetailPresenter created in loadArtistUrl. Both outcomes hide
     * the loading views; success continues with onArtistAddRequested and failure shows a network
     * error dialog.
     */
    public final ArtistDetailView2 loadCallback;

    /**
     * CHECK_LOGIN is the initial mode and is restored when the portal is on top in onResume;
     * SHOW_FANPLA_PORTAL is set before status loads that should present the portal.
     */
    public enum LaunchMode {
        CHECK_LOGIN,
        SHOW_FANPLA_PORTAL
    }

    /**
     * Final and lifecycle-bound fields are set here because the fragment manager and the result
     * launcher must exist before onCreate.
     */
    public MainActivity() {
        new Handler();
        isRestoring = false;
        needsReload = false;
        isTicketFlow = false;
        showArtistPending = false;
        fragmentManager = getSupportFragmentManager();
        currentTab = Tab.INVALID;
        needsVersionInfo = true;
        launchMode = LaunchMode.CHECK_LOGIN;
        showsLoginPrompt = false;
        queuedShowArtist = "";
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainActivityCallback(this, 0));
        backStackCount = 0;
        backStackListener = new FragmentManager.OnBackStackChangedListener() {
            @Override
            public final void onBackStackChanged() {
                // Gives the top overlay when the back stack has entries, otherwise the visible
                // fragment inside the current tab.
                final Fragment currentFragment = getCurrentFragment();
                final int currentFragmentNum = fragmentManager.getBackStackEntryCount();
                boolean stackGrew = false;

                // A change flagged as coming from a fragment without a back stack entry: on a pop,
                // only the count is resynced and the rest is skipped.
                if (mIsShowingNoBackStackFragment) {
                    mIsShowingNoBackStackFragment = false;
                    if (backStackCount > currentFragmentNum) {
                        backStackCount = currentFragmentNum;
                        return;
                    }
                }

                // Fragments implementing BottomBarHost decide whether the bar shows; all other
                // fragments get it visible.
                if (currentFragment instanceof BottomBarHost) {
                    binding.bottomNavigation.setVisibility(((BottomBarHost) currentFragment).isBottomBarVisible() ? View.VISIBLE : View.GONE);
                } else {
                    binding.bottomNavigation.setVisibility(View.VISIBLE);
                }

                boolean isSplash = currentFragment instanceof SplashFragment;

                if (currentFragment != null) {
                    // Push handling. For example, going from 1 to 2 entries calls onReturn on the
                    // fragment that was on top before the push. Going from 0 to 1 notifies the
                    // current tab and, for a WebViewFragment, the tab's PushSettingsFragment
                    // child.
                    if (backStackCount < currentFragmentNum) {
                        stackGrew = true;
                        if (currentFragmentNum > 1) {
                            if (MainActivity.this.currentFragment instanceof ReturnListener) {
                                // 何かしらFragmentから戻ってきたときのリスナを呼ぶ
                                ((ReturnListener) MainActivity.this.currentFragment).onReturn();
                            }
                        } else {
                            BackStackFragment tabFragment = getTabFragment(MainActivity.this.currentTab);
                            if (tabFragment != null) {
                                tabFragment.notifyVisibility(true, isSplash);
                            }
                            // Only the first overlay (count 1) being a WebViewFragment forwards
                            // stackGrew=true to a PushSettingsFragment child of the tab.
                            if (currentFragment instanceof WebViewFragment) {
                                BackStackFragment shownTab = getTabFragment(MainActivity.this.currentTab);
                                if (shownTab != null) {
                                    NavigationFragment child = ((ContainerFragment) shownTab).child;
                                    if (child != null) {
                                        if (child instanceof PushSettingsFragment) {
                                            ((PushSettingsFragment) child).onBackStackChanged(stackGrew);
                                        }
                                    }
                                }
                            }
                        }
                    } else if (currentFragmentNum == 0 && currentFragment instanceof NavigationFragment
                            && currentFragment instanceof PushSettingsFragment) {
                        // バックスタックが空になりタブの画面に戻ってきたとき
                        ((PushSettingsFragment) currentFragment).onBackStackChanged(stackGrew);
                    }
                    // Count and current fragment are updated last so that the branches above can
                    // still compare with the previous values.
                    backStackCount = currentFragmentNum;
                    MainActivity.this.currentFragment = currentFragment;
                } else if (backStackCount > currentFragmentNum) {
                    backStackCount = currentFragmentNum;
                    MainActivity.this.currentFragment = null;
                }

                // Runs after every notification that gets this far, pushes and pops alike, so the
                // visible page refreshes itself.
                if (currentFragment instanceof FragmentCallback) {
                    ((FragmentCallback) currentFragment).onPageVisible();
                }

                mOnBackStackChangedCauseHideSplash = isSplash;
            }
        };
        loadCallback = new ArtistDetailView2() {
            @Override
            public final void onFailed(ErrorFactory.ErrorInfo failure) {
                // Logs the error, hides the spinner, then shows the generic network error dialog.
                Timber.d("failed error: %s", failure.toString());
                hideLoadingViews();
                Context context = MainActivity.this;
                if (context == null) {
                    return;
                }
                ((DialogHelper.Dialog) DialogHelper.create(context,
                        context.getString(R.string.dialog_network_error_title),
                        MainActivity.this.getString(R.string.dialog_network_error_msg))).show();
            }

            @Override
            public final void onSuccess() {
                // After the artist detail loads, the UI is rebuilt and the artist is registered
                // through onArtistAddRequested.
                AppLogger.tree.d("success");
                hideLoadingViews();
                MainActivity.this.onArtistAddRequested();
            }
        };
    }

    /**
     * Only PushSettingsFragment instances get the visibility change; any other fragment is
     * ignored.
     */
    public final void notifyFragmentVisibility(Fragment fragment, boolean visibility) {
        if (fragment instanceof PushSettingsFragment) {
            ((PushSettingsFragment) fragment).onVisibilityChanged(visibility);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature has to come before setContentView, which the data binding call below
        // performs.
        getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);

        // If the orientation cannot be locked, the exception is swallowed and onCreate carries on
        // unlocked.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException e) {
            // 向きを固定できない場合はそのまま続行する
        }

        binding = (ActivityMainBinding) DataBindingUtil.setContentView(this, R.layout.activity_main);

        appPrefs = new PushPrefs(this);

        // 動画自動再生設定の移行は一度だけ行う
        if (!appPrefs.defaultPrefs.getBoolean("updated_movie_auto_play", false)) {
            SharedPreferences.Editor editor = appPrefs.defaultPrefs.edit();
            editor.putBoolean("updated_movie_auto_play", true);
            editor.commit();

            String defaultMovieAutoPlay = PushPrefs.MovieAutoPlayState.getMovieAutoPlayDefaultString(getApplicationContext());
            // Only a stored AUTO_PLAY setting is rewritten, to the WIFI_ONLY string; every other
            // value is left as it is.
            if (PushPrefs.MovieAutoPlayState.getMatchingType(getApplicationContext(),
                    appPrefs.cryptPrefs.getString("movie_auto_play", defaultMovieAutoPlay)).equals(PushPrefs.MovieAutoPlayState.AUTO_PLAY)) {
                String maxState = PushPrefs.MovieAutoPlayState.getMovieAutoPlayStateString(getApplicationContext(), PushPrefs.MovieAutoPlayState.WIFI_ONLY);
                SharedPreferences.Editor settingsEditor = appPrefs.cryptPrefs.edit();
                settingsEditor.putString("movie_auto_play", maxState);
                settingsEditor.commit();
            }
        }

        transitionHelper = new TransitionHelper(this);

        presenter = new AppStatusPresenter(
                ((EMTGApplication) getApplication()).repository(),
                ((EMTGApplication) getApplication()).versionRepo
        );
        // The presenter reports back to this activity until onDestroy clears the link.
        presenter.view = this;

        binding.bottomNavigation.setOnTabSelectedListener(new MainActivityCallback(this, 1));

        // Icepick restores the @State fields. The tab is stored as an int id and mapped back
        // through Tab.valueOf, with INVALID as the default.
        if (savedInstanceState != null) {
            //取得したSavedInstanceStateの復帰
            Icepick.restoreInstanceState(this, savedInstanceState);

            needsVersionInfo = savedInstanceState.getBoolean("save_instance_need_version_info_id", true);
            currentTab = Tab.valueOf(savedInstanceState.getInt("save_instance_current_id", Tab.INVALID.getID()));
            binding.bottomNavigation.setCurrentItem(currentTab.getMenuItem());

            // addOverlayFragment tags fragments with their own class name, so the restored splash
            // can be found this way.
            homeFragment = (SplashFragment) findFragmentByClass(SplashFragment.class);

            // attachFragment tags each container with the class of the fragment it wraps, so
            // looking up LoopViewPagerFragment returns the home ContainerFragment.
            homeTab = (ContainerFragment) findFragmentByClass(LoopViewPagerFragment.class);
            ticketTab = (ContainerFragment) findFragmentByClass(TicketMyPageFragment.class);
            myPageTab = (ContainerFragment) findFragmentByClass(MyPageFragment.class);
            menuTab = (ContainerFragment) findFragmentByClass(MenuFragment.class);
            memberTab = (ContainerFragment) findFragmentByClass(MemberWebFragment.class);

            // Resyncing the count keeps the listener from treating the restored entries as a fresh
            // push.
            this.backStackCount = fragmentManager.getBackStackEntryCount();
            currentFragment = getCurrentFragment();
        } else {
            // On a fresh start the stored back-press count is fetched and its value dropped,
            // unlike onStart, which pops that many entries.
            appPrefs.consumeBackRequestCount("MainActivity");
        }

        // A pending artist takes priority over any URL in the intent.
        if (hasPendingArtist()) {
            // アーティストの選択画面を表示
            resetLoadArtist();
        } else {
            handleIntentUrl();
        }

        // The splash is needed on a fresh start, when nothing is current, or when the restored top
        // fragment is the splash itself.
        boolean shouldShowSplash = currentFragment == null || (homeFragment != null && currentFragment == homeFragment);
        if (shouldShowSplash) {
            isRestoring = true;
            // 最後に滞在していたタブを非表示にする
            BackStackFragment current = getTabFragment(currentTab);
            if (current != null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.hide(current);
                fragmentTransaction.commit();
            }

            // 現在前面表示されているFragmentがSplashでないときのみ追加する
            if (!(getOverlayFragment() instanceof SplashFragment)) {
                // A stale restored splash is removed and replaced with one built from the current
                // arguments.
                if (homeFragment != null) {
                    SplashFragment splashFragment = homeFragment;
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.remove(splashFragment);
                    fragmentTransaction.commit();
                }
                boolean needsVersionInfo = this.needsVersionInfo;
                // The splash fetches top view info only when the restored tab is HOME.
                boolean needsTopViewInfo = Tab.HOME.equals(currentTab);
                SplashFragment splashFragment = new SplashFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("need_version_info", needsVersionInfo);
                bundle.putBoolean("need_top_view_info", needsTopViewInfo);
                splashFragment.setArguments(bundle);
                homeFragment = splashFragment;
                addOverlayFragment(splashFragment, null);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dropping the view link keeps the presenter from calling back into a destroyed activity.
        presenter.view = null;
        presenter = null;

        fragmentManager.removeOnBackStackChangedListener(backStackListener);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // 保存済みのアプリUIDをAppConfigに格納
        Context applicationContext = getApplicationContext();
        // AppConfig is updated only when a non-empty UID is stored; otherwise it keeps whatever
        // values it already held.
        String appUid = applicationContext.getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE).getString("APP-UID", "");
        String deviceId = DeviceIdentity.loadAppUidHash(getApplicationContext());
        if (appUid != null && !appUid.equals("")) {
            AppConfig config = AppConfig.INSTANCE;
            config.appUid = appUid;
            config.deviceId = deviceId;
        }

        // One helper per activity, shared with TicketWebFragment, so activity results reach it.
        if (mTixplusHelper == null) {
            mTixplusHelper = new TixplusHelper(getApplicationContext());
        }
        TixplusHelper tixplusHelper = mTixplusHelper;
        tixplusHelper.setValueProjectCode("fanplaapp");
        tixplusHelper.stampTicketsDelay("https://tickets.example/api/stamp_ticket_delay_for_app/fanplaapp");

        // Priority order: artist reload, then the login request (which opens the ticket tab), then
        // URL handling. A non-empty DeepLinkRouter.pendingArtistId alone triggers resetLoadArtist,
        // which then loads and clears it.
        if ((needsReload && hasPendingArtist()) || !DeepLinkRouter.pendingArtistId.isEmpty()) {
            resetLoadArtist();
        } else if (!isRestoring && !needsReload && getIntent() != null && getIntent().getBooleanExtra("fanplaapp_show_login", false)) {
            // ログイン表示要求があるときはチケットタブを表示する
            switchTab(Tab.TICKET, true);
        } else if (pendingSchemeUrl != null || (getIntent() != null
                && (getIntent().getStringExtra("fanplaapp_niotif_url") != null
                || getIntent().getStringExtra("fanplaapp_custom_scheme") != null))) {
            handleIntentUrl();
        }

        // Handled extras are removed so that a later onResume with the same intent, for example
        // after returning from another activity, does not act on them again.
        Intent intent = getIntent();
        if (intent != null) {
            intent.removeExtra("fanplaapp_custom_scheme");
            intent.removeExtra("fanplaapp_niotif_url");
            intent.removeExtra("fanplaapp_show_artist");
            intent.removeExtra("fanplaapp_show_login");
        }

        // The version check is skipped while the splash restore is still in progress.
        if (!isRestoring) {
            AppStatusPresenter statusPresenter = presenter;
            // Errors are replaced by the fallback mapper, so the consumer receives a value and not
            // an error.
            statusPresenter.preferences.fetchVersion().subscribeOn(Schedulers.io())
                    .onErrorReturn(ResponseMappers.VERSION_ERROR_FALLBACK).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AppStatusConsumer(statusPresenter, 2));
        }

        Fragment overLayFragment = getOverlayFragment();
        // With the portal on top, login status is checked again each time the activity resumes.
        if (overLayFragment instanceof FanplaPortalFragment) {
            launchMode = LaunchMode.CHECK_LOGIN;
            presenter.loadAppStatus();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        FragmentManager manager = fragmentManager;
        FragmentManager.OnBackStackChangedListener listener = backStackListener;
        manager.addOnBackStackChangedListener(listener);

        // The flag has to be true before the queued pops below, since onBackPressed uses it to
        // choose between popping now and queuing.
        isResumed = true;

        // 停止中に受け付けた戻る操作の件数分だけバックスタックを戻す
        int pendingBackRequest = Math.min(appPrefs.consumeBackRequestCount("MainActivity"), fragmentManager.getBackStackEntryCount());
        for (int i = 0; i < pendingBackRequest; i++) {
            fragmentManager.popBackStack();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent lets the following onResume read the new extras.
        setIntent(intent);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
        outState.putBoolean("save_instance_need_version_info_id", needsVersionInfo);
        // The tab is saved as its int id, which onCreate maps back with Tab.valueOf.
        outState.putInt("save_instance_current_id", currentTab.getID());
    }

    @Override
    public final void onStop() {
        super.onStop();
        fragmentManager.removeOnBackStackChangedListener(backStackListener);
        // From here on, back presses are stored in preferences instead of popping fragments.
        isResumed = false;
        DialogHelper.shownDialogs.dismissAll();
    }

    @Override
    public final void onNetworkChecked(boolean isBackgrounded) {
        // Runs only while a splash is set and the activity is started; otherwise isRestoring stays
        // true.
        if (homeFragment == null) {
            return;
        }

        if (!isResumed) {
            return;
        }

        isRestoring = false;

        if (isResumed) {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
            DeepLinkRouter.offline = !isConnected;

            // Connected with isBackgrounded false, or an empty artist detail in the event bus,
            // leads to a queued artist load or the portal. Any other case pops the splash and
            // continues offline or in the background.
            if ((isConnected && !isBackgrounded)
                    || ((FanplaArtistDetailViewModel) EventBus.getInstance().value).equals(FanplaArtistDetailViewModel.empty())) {
                // A queued artist id replaces the splash. The user agent is rebuilt from a fresh
                // WebView and stored globally before the load.
                if (!TextUtils.isEmpty(queuedUrl)) {
                    popBackStackOnce();
                    homeFragment = null;
                    String userAgent = BaseWebFragment.buildUserAgent(new WebView(this));
                    AppConfig.INSTANCE.userAgent = userAgent;
                    loadArtistUrl(queuedUrl);
                } else {
                    // With no queued artist, the portal flow starts and any deep link waiting in
                    // pendingUrl is scheduled.
                    launchMode = LaunchMode.SHOW_FANPLA_PORTAL;
                    presenter.loadAppStatus();
                    handlePendingScheme();
                }
            } else {
                popBackStackOnce();
                homeFragment = null;

                String userAgent = BaseWebFragment.buildUserAgent(new WebView(this));
                AppConfig.INSTANCE.userAgent = userAgent;

                // When isBackgrounded is true, the artist detail is reset to the factory default
                // and the whole UI is rebuilt.
                if (isBackgrounded) {
                    AppConfig.setArtistDetail(ArtistDetailFactory.create(), true);
                    resetAndLoad();
                } else {
                    AppStatusPresenter statusPresenter = presenter;
                    String appId = ((FanplaArtistDetailViewModel) EventBus.getInstance().value).appId;
                    String userId = AppConfig.INSTANCE.appUid;
                    // Otherwise the artist list is fetched on the io scheduler. Failures are
                    // turned into a fallback stream, the result passes through the whitelist
                    // mapper and the callback dispatcher, and it is delivered on the main thread.
                    statusPresenter.dataSource.fetchArtistList()
                            .onErrorResumeNext(Observable.create(ArtistCallbacks.SELECT_ARTIST_EXTRA_8))
                            .doOnNext(ApiResponseHandler.ARTIST_SELECT_NEXT_11)
                            .flatMap(new WhiteListMapper(statusPresenter, appId, userId))
                            .doOnNext(new CallbackDispatcher(appId, 8))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new AppStatusConsumer(statusPresenter, 5), new AppStatusConsumer(statusPresenter, 6),
                                    ApiResponseHandler.ARTIST_SELECT_COMPLETE_12, ApiResponseHandler.ARTIST_SELECT_SUBSCRIBE_13);
                }
                // Points are added only when the app was not opened externally and points are
                // enabled.
                if (!DeepLinkRouter.launchedExternally && AppConfig.isPointEnabled()) {
                    presenter.addPoint();
                }
            }

            FirebaseMessaging messaging;
            synchronized (FirebaseMessaging.class) {
                messaging = FirebaseMessaging.getInstance();
            }
            // The FCM token result goes to MainActivityCallback with mode 3.
            messaging.getToken().addOnCompleteListener(new MainActivityCallback(this, 3));
        }
    }

    @Override
    public final void onVersionResult(VersionViewModel viewModel) {
        // A forced update is checked first and takes precedence over the optional notice.
        if (viewModel.shouldForceUpdate) {
            Timber.d("needs force update");
            DialogHelper.showMajorVersionDialog(this, R.string.dialog_message_major_version, new DialogClickHandler(this, 0));
        } else if (viewModel.shouldNoticeNewVersion) {
            Timber.d("notice new version");
            DialogHelper.showNoticeDialog(this, new DialogClickHandler(this, 1), StaticDialogClickListener.mUpdateCancelListener);
        } else {
            AppLogger.tree.d("this app is latest");
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the helper created in onResume, when it exists.
        if (mTixplusHelper != null) {
            mTixplusHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void showFanplaPortal() {
        launchMode = LaunchMode.SHOW_FANPLA_PORTAL;
        presenter.loadAppStatus();
    }

    @Override
    public final void showPortal(boolean show) {
        // In CHECK_LOGIN mode with the same prompt flag already on screen, nothing changes, so the
        // portal is not stacked twice.
        if ((launchMode == LaunchMode.CHECK_LOGIN && showsLoginPrompt == show)) {
            return;
        }

        // The top overlay (usually the splash) is popped and the portal goes in its place, tagged
        // by class name.
        popBackStackOnce();
        homeFragment = null;
        FanplaPortalFragment portalFragment = FanplaPortalFragment.newInstance(false, show, false);
        addOverlayFragment(portalFragment, portalFragment.getClass().getName());
        needsReload = true;
        showsLoginPrompt = show;
    }

    @Override
    public final void addFragment(Fragment fragment, Transition transition, String name) {
        // Non-overlay entries replace the fragment in wide_over_layer, while showOverlay adds on
        // top and keeps the one below attached.
        showFragmentWithAnim(fragment, transition, false, name);
    }

    @Override
    public final void showOverlay(Fragment fragment, Transition transition, String name) {
        showFragmentWithAnim(fragment, transition, true, name);
    }

    public final void switchTab(Tab tab, boolean isReset) {
        // isReset forces the switch even onto the current tab; it clears the overlay stack and
        // re-shows the tab.
        if (!isReset && currentTab.equals(tab)) {
            return;
        }

        int currentFragmentNum = fragmentManager.getBackStackEntryCount();
        // Every overlay entry is popped. The exit animation is applied only to the top one before
        // the pops.
        if (currentFragmentNum > 0) {
            transitionHelper.applyExitAnimation(this, getOverlayFragment());
            for (; currentFragmentNum > 0; currentFragmentNum--) {
                fragmentManager.popBackStack();
            }
        }

        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Tab previousTab = currentTab;
        int TransIn;
        int TransOut;

        // タブ遷移のアニメーション
        if (tab == Tab.MENU) {
            TransIn = R.anim.menu_fade_in;
            TransOut = R.anim.fade_out;
        } else if (previousTab == Tab.MENU) {
            TransIn = R.anim.fade_in;
            TransOut = R.anim.menu_fade_out;
        } else {
            TransIn = 0;
            TransOut = 0;
        }

        fragmentTransaction.setCustomAnimations(TransIn, TransOut, 0, 0);

        // 前のタブはremoveせずhideする
        BackStackFragment prevFragment;
        // Going from HOME to MENU leaves HOME visible under the menu. Going from MENU to any tab
        // except HOME hides that left-over HOME as well. For example, HOME to MENU to TICKET ends
        // with both HOME and MENU hidden.
        if (tab == Tab.MENU) {
            if (currentTab == Tab.HOME) {
                prevFragment = null;
            } else {
                prevFragment = getTabFragment(currentTab);
            }
        } else {
            if (currentTab == Tab.MENU && tab != Tab.HOME) {
                BackStackFragment homeTabFragment = getTabFragment(Tab.HOME);
                if (homeTabFragment != null) {
                    fragmentTransaction.hide(homeTabFragment);
                }
            }

            // With a ticket scheme pending, the outgoing tab's child is told it is no longer
            // visible.
            if (pendingSchemeUrl != null) {
                BackStackFragment shownTab = getTabFragment(currentTab);
                if (shownTab != null) {
                    NavigationFragment child = ((ContainerFragment) shownTab).child;
                    if (child != null) {
                        notifyFragmentVisibility(child, false);
                    }
                }
            }

            prevFragment = getTabFragment(currentTab);
        }
        if (prevFragment != null) {
            fragmentTransaction.hide(prevFragment);
        }

        currentTab = tab;

        binding.bottomNavigation.setCurrentItem(tab.getMenuItem());

        if (pendingSchemeUrl != null) {
            // getTabFragment creates the new tab lazily if needed, then it is shown in this
            // transaction.
            fragmentTransaction.show(getTabFragment(currentTab));
            fragmentTransaction.commit();

            updateCoachVisibility(currentTab);

            BackStackFragment shownTab = getTabFragment(currentTab);
            if (shownTab != null) {
                // The tab's visible page and child are notified directly, and the pending scheme
                // is cleared only when a child exists to take it.
                Fragment currentFragment = shownTab.getCurrentFragment();
                if (currentFragment instanceof FragmentCallback) {
                    ((FragmentCallback) currentFragment).onPageVisible();
                }

                NavigationFragment child = ((ContainerFragment) shownTab).child;
                if (child != null) {
                    notifyFragmentVisibility(child, true);
                    pendingSchemeUrl = null;
                }
            }
        } else {
            fragmentTransaction.show(getTabFragment(currentTab));
            fragmentTransaction.commit();

            updateCoachVisibility(currentTab);
        }
    }

    @Override
    public final void showRedirectFragment(Fragment nextFragment, String url) {
        // The redirect page is shown modally with the URL and replaces the overlay. It holds
        // nextFragment as its childFragment.
        RedirectWebFragment fragment = new RedirectWebFragment();
        Bundle args = new Bundle();
        args.putString("load_url", url);
        args.putBoolean("is_modal", true);
        fragment.setArguments(args);
        fragment.childFragment = nextFragment;
        showFragmentWithAnim(fragment, Transition.NONE, false, null);
    }

    @Override
    public final void onSplashDismissed() {
    }

    @Override
    public final boolean hasBackStackEntry(String key) {
        // An empty key never matches. Otherwise every back stack entry name is scanned in order.
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        int overlayStackCount = fragmentManager.getBackStackEntryCount();
        for (int i = 0; i < overlayStackCount; i++) {
            final FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(i);
            if (key.equals(entry.getName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void popBackStackTo(String key) {
        // Without a matching name only the top entry is popped. With flag 0 the named entry stays
        // and only the entries above it are removed.
        if (TextUtils.isEmpty(key) || !hasBackStackEntry(key)) {
            fragmentManager.popBackStack();
        } else {
            fragmentManager.popBackStack(key, 0);
        }
    }

    @Override
    public final void onResetRequested() {
        resetAndLoad();
    }

    @Override
    public final void onArtistAddRequested() {
        // Ignored while stopped. Otherwise the UI is rebuilt first and then the artist
        // registration request is sent, retried up to 3 more times on failure.
        if (!isResumed) {
            return;
        }
        resetAndLoad();
        ApiClient apiRepository = ((EMTGApplication) getApplication()).repository();
        ArtistAddFetcher fetcher = new ArtistAddFetcher(apiRepository);
        String appId = ((FanplaArtistDetailViewModel) EventBus.getInstance().value).appId;
        IFanplaApi fanplaApi = (IFanplaApi) apiRepository.fanplaApi;
        fanplaApi.getFanplaArtistAddArtistResponse("1.2.3", AppConfig.getAppUidHash(), AppConfig.INSTANCE.appUid, "230", "", appId, "368")
                .retry(3L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ArtistAddCallback(fetcher, 0), new ArtistAddCallback(fetcher, 1),
                        ApiResponseHandler.ADD_ARTIST_COMPLETE_27, ApiResponseHandler.ADD_ARTIST_SUBSCRIBE_28);

        FirebaseMessaging messaging;
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance();
        }
        // Fetches the FCM token again, this time with MainActivityCallback mode 2.
        messaging.getToken().addOnCompleteListener(new MainActivityCallback(this, 2));
    }

    @Override
    public final void showModalPortal() {
        // The top entry is popped, then the portal slides in on top. It is named after its class
        // so popBackStackTo can find it.
        popBackStackOnce();
        FanplaPortalFragment portalFragment = FanplaPortalFragment.newInstance(false, true, true);
        showFragmentWithAnim(portalFragment, Transition.SLIDE_RIGHT, true, portalFragment.getClass().getName());
        needsReload = true;
        showsLoginPrompt = true;
    }

    @Override
    public final void popToRoot() {
        // A null name with flag 1 (inclusive) pops every overlay entry and leaves only the tabs.
        fragmentManager.popBackStack(null, 1);
    }

    @Override
    public final void onLoginFinished() {
    }

    @Override
    public final void onPointAdded() {
    }

    @Override
    public final void onUrlLoading() {
    }

    /**
     * Returns true only when a launch was scheduled. While restoring or stopped, pendingUrl is
     * kept for a later call from initHomeTab, onNetworkChecked or handleIntentUrl.
     */
    public final synchronized boolean handlePendingScheme() {
        final String scheme = pendingUrl;
        if (scheme == null) {
            return false;
        }
        if (!isRestoring && isResumed) {
            final Context context = getApplicationContext();

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    String url = scheme;
                    final ActivityResultLauncher<Intent> resultLauncher = MainActivity.this.activityResultLauncher;
                    Uri uri = Uri.parse(url);
                    // URLs for which shouldLaunchBrowser returns true are not launched here, but
                    // they are still cleared below.
                    if (!BaseWebFragment.shouldLaunchBrowser(context, AppConfig.getWhiteList(), uri, null)) {
                        final int deepLinkType = DeepLinkRouter.classifyUrl(url);
                        final int index = DeepLinkRouter.matchSchemeIndex(url);

                        Intent intent;
                        // Type 0 opens the ticket flow, type 1 a notification page with the
                        // matched prefix removed, type 2 home, type 3 this activity with the
                        // selected artist, type 4 a fixed registration page, and type 5 the login
                        // prompt.
                        if (0 == deepLinkType) {
                            intent = createTicketIntent(context, url);
                        } else if (1 == deepLinkType) {
                            intent = ShowPushNotificationActivity.createClearTopIntent(context, url.replace(UrlSchemes.webUrlPrefixes.get(index), ""));
                        } else if (2 == deepLinkType) {
                            intent = createHomeIntent(context);
                        } else if (3 == deepLinkType) {
                            // A query parameter that cannot be read or is empty falls back to the
                            // home intent.
                            String selectedArtistAppId = null;
                            try {
                                selectedArtistAppId = uri.getQueryParameter("selected_artist_app_id");
                            } catch (Exception e) {
                                // 取得できない場合はホームを表示する
                            }
                            if (!TextUtils.isEmpty(selectedArtistAppId)) {
                                intent = new Intent(context, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("fanplaapp_show_artist", selectedArtistAppId);
                            } else {
                                intent = createHomeIntent(context);
                            }
                        } else if (4 == deepLinkType) {
                            url = "https://members.example/regist/mailset.php?type=0&na=1&artist_app_scheme=jp.fanpla.app";
                            intent = ShowPushNotificationActivity.createUrlIntent(context, url);
                        } else if (5 == deepLinkType) {
                            intent = new Intent(context, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("fanplaapp_show_login", true);
                        } else if (TextUtils.isEmpty(url) || index != -1) {
                            intent = createHomeIntent(context);
                        } else {
                            intent = ShowPushNotificationActivity.createUrlIntent(context, url);
                        }
                        if (null != resultLauncher) {
                            resultLauncher.launch(intent);
                        } else {
                            DeepLinkRouter.launchActivity(context, intent);
                        }
                    }
                    // Cleared on every path, so a pending URL is handled at most once.
                    pendingUrl = null;
                    appPrefs.putPref("custom_scheme", "");
                    DeepLinkRouter.launchedExternally = false;
                }
            }, 1000L);

            return true;
        }
        return false;
    }

    /**
     * The notification URL travels as an extra; handleIntentUrl reads it first, ahead of every
     * other source.
     */
    public static Intent createNotificationIntent(Context context, String url) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        intent.putExtra("fanplaapp_niotif_url", url);
        return intent;
    }

    /**
     * assign ticket schem url.
     */
    public static Intent createTicketIntent(Context context, String schemeUrl) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);

        SharedPreferences preferences = context.getSharedPreferences("Ticket", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("ticket_scheme_url", schemeUrl);
        editor.commit();

        // for MainActivity Ticket Tab
        intent.putExtra("myapp:///ticketsdk/myticket/fanplaapp", schemeUrl);

        pendingSchemeUrl = schemeUrl;

        return intent;
    }

    public static Intent createHomeIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Does nothing on an empty stack, so the tabs are never affected.
     */
    public final void popBackStackOnce() {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        }
    }

    @Override
    public final void onUrlChanged(String url) {
        // Finishes the tutorial: a tutorial record for the current appId is inserted off the main
        // thread with errors ignored, the tutorial page is popped and the home tab is built.
        if (showArtistPending) {
            showArtistPending = false;
            String appId = ((FanplaArtistDetailViewModel) EventBus.getInstance().value).appId;
            DisplayedTutorialEntity request = new DisplayedTutorialEntity();
            request.appId = appId;
            Completable.fromAction(() -> EMTGApplication.database.tutorialDao().insert(request)).subscribeOn(Schedulers.io()).onErrorComplete().subscribe();
            popBackStackOnce();
            initHomeTab();
        } else {
            // Outside the tutorial, the URL goes to the visible home pager page when there is one,
            // and the top overlay is then popped.
            LoopViewPagerFragment homePager = getHomeFragment();
            if (homePager != null) {
                BaseListFragment page = homePager.getCurrentPage();
                if (page != null) {
                    page.handleUrl(url, null);
                }
            }
            popBackStackOnce();
        }
    }

    /**
     * Order matters: the overlay is popped, flags and API caches are cleared, bar colours are
     * applied, all tab containers are removed, and only then is the tutorial record checked to
     * pick the first screen.
     */
    public final void resetAndLoad() {
        popBackStackOnce();
        needsReload = false;
        isTicketFlow = true;

        ((EMTGApplication) getApplication()).repository();

        //ApiCacheの保持するデータを削除
        ApiCache apiCache = ApiCache.getInstance();
        apiCache.responseCache.clear();
        apiCache.requestCache.clear();
        apiCache.pageCache.clear();
        apiCache.listCache.clear();

        try {
            // A colour string that is null or unparsable throws, and the catch then returns all
            // three bar colours to the resource defaults.
            int tabTextColor = Color.parseColor(((FanplaArtistDetailViewModel) EventBus.getInstance().value).tabTextColorString);
            int tabSelectedTextColor = Color.parseColor(((FanplaArtistDetailViewModel) EventBus.getInstance().value).tabSelectedTextColorString);
            int tabBackgroundColor = Color.parseColor(((FanplaArtistDetailViewModel) EventBus.getInstance().value).tabBackgroundColorString);
            Color.parseColor(((FanplaArtistDetailViewModel) EventBus.getInstance().value).tabSelectedBackgroundColorString);
            // The selected text colour is passed as the active colour for both text and icons.
            binding.bottomNavigation.setItemTextColor(createTabColorList(tabSelectedTextColor, tabTextColor));
            binding.bottomNavigation.setItemIconTintList(createTabColorList(tabSelectedTextColor, tabTextColor));
            binding.navigationBackground.setBackgroundColor(tabBackgroundColor);
        } catch (Exception e) {
            // デフォルト色に戻す
            ColorStateList tabTextColor = getResources().getColorStateList(R.color.navigation_bar_item_text_color);
            ColorStateList TabSelectedTextColor = getResources().getColorStateList(R.color.navigation_bar_item_icon_color);
            binding.bottomNavigation.setItemTextColor(tabTextColor);
            binding.bottomNavigation.setItemIconTintList(TabSelectedTextColor);
            binding.navigationBackground.setBackgroundResource(R.color.navigation_bar_unselect_color);
        }

        // Remove Fragments
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // LoopViewPagerFragment
        Fragment homeTabFragment = findFragmentByClass(LoopViewPagerFragment.class);
        if (homeTabFragment != null) {
            NavigationFragment child = ((ContainerFragment) homeTabFragment).child;
            if (child instanceof LoopViewPagerFragment) {
                ((LoopViewPagerFragment) child).removeFragments();
            }
            transaction.remove(homeTabFragment);
        }

        // TicketMyPageFragment
        Fragment ticketTabFragment = findFragmentByClass(TicketMyPageFragment.class);
        if (ticketTabFragment != null) {
            transaction.remove(ticketTabFragment);
        }

        // MyPageFragment
        Fragment myPageTabFragment = findFragmentByClass(MyPageFragment.class);
        if (myPageTabFragment != null) {
            transaction.remove(myPageTabFragment);
        }

        // MenuFragment
        Fragment menuTabFragment = findFragmentByClass(MenuFragment.class);
        if (menuTabFragment != null) {
            transaction.remove(menuTabFragment);
        }

        // MemberWebFragment
        Fragment memberTabFragment = findFragmentByClass(MemberWebFragment.class);
        if (memberTabFragment != null) {
            transaction.remove(memberTabFragment);
        }
        // Allows removal after the state has been saved, since this can run from asynchronous
        // callbacks.
        transaction.commitAllowingStateLoss();

        homeTab = null;
        ticketTab = null;
        myPageTab = null;
        menuTab = null;
        memberTab = null;
        // Back to INVALID, so initHomeTab rebuilds tab visibility and switches to HOME.
        currentTab = Tab.INVALID;

        String appId = ((FanplaArtistDetailViewModel) EventBus.getInstance().value).appId;
        Single<List<DisplayedTutorialEntity>> artistCheck = EMTGApplication.database.tutorialDao().observeByAppId(appId);
        new SingleMap<>(artistCheck, ResponseMappers.MAP_HAS_ARTIST).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver() {
            @Override
            public final void onError(Throwable e) {
                // A failed query also shows the tutorial page.
                showArtistDetail(MainActivity.this);
            }

            @Override
            public final void onSubscribe(Disposable d) {
            }

            @Override
            public final void onSuccess(Object result) {
                Boolean hasArtist = (Boolean) result;
                // Mapped true shows the tutorial page, while false goes straight to the home tab.
                if (hasArtist) {
                    showArtistDetail(MainActivity.this);
                } else {
                    // アプリの初回表示の時と同じようにホームを初期表示させる
                    initHomeTab();
                }
            }
        });
    }

    public static void showArtistDetail(MainActivity activity) {
        // The tutorial URL comes from the current artist detail in the event bus and loads in a
        // LifecycleWebFragment.
        String loadCallbackUrl = ((FanplaArtistDetailViewModel) EventBus.getInstance().value).tutorialUrl;
        Fragment navigationFragment = new LifecycleWebFragment();
        navigationFragment.setArguments(BaseWebFragment.createArgsDefault(loadCallbackUrl, false, BaseWebFragment.LinkMode.HTTP2BROWSER, ApiClientConfig.ApiType.ARTIST, false));
        activity.showFragmentWithAnim(navigationFragment, Transition.NONE, false, null);
        activity.showArtistPending = true;
    }

    public final void initHomeTab() {
        // The splash version flag is turned off once the home tab is being built.
        needsVersionInfo = false;

        if (Tab.INVALID.equals(currentTab)) {
            // The member tab shows only when fcUrl is non-empty, and the ticket tab follows
            // shouldShowTicket.
            boolean isShowMemberTab = !TextUtils.isEmpty(((FanplaArtistDetailViewModel) EventBus.getInstance().value).fcUrl);
            binding.bottomNavigation.getMenu().findItem(R.id.bottom_navigation_bar_item_member).setVisible(isShowMemberTab);

            boolean isShowTicketTab = ((FanplaArtistDetailViewModel) EventBus.getInstance().value).shouldShowTicket;
            binding.bottomNavigation.getMenu().findItem(R.id.bottom_navigation_bar_item_ticket).setVisible(isShowTicketTab);

            String appId = ((FanplaArtistDetailViewModel) EventBus.getInstance().value).appId;
            Single<List<DisplayedCoachMarkEntity>> memberCheck = EMTGApplication.database.coachMarkDao().observeByAppId(appId);
            // Coach marks appear when no record exists for this appId or when the query fails. The
            // HOME switch, the Play services check and the point add run in both cases.
            new SingleMap<>(memberCheck, ExistsMapper.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver() {
                @Override
                public final void onError(Throwable e) {
                    showCoachMarks(MainActivity.this);
                    switchTab(Tab.HOME, false);
                    checkPlayServices(MainActivity.this);
                    if (!DeepLinkRouter.launchedExternally && AppConfig.isPointEnabled()) {
                        presenter.addPoint();
                    }
                }

                @Override
                public final void onSuccess(Object result) {
                    Boolean hasMember = (Boolean) result;
                    if (!hasMember) {
                        showCoachMarks(MainActivity.this);
                    }
                    switchTab(Tab.HOME, false);
                    checkPlayServices(MainActivity.this);
                    if (!DeepLinkRouter.launchedExternally && AppConfig.isPointEnabled()) {
                        presenter.addPoint();
                    }
                }

                @Override
                public final void onSubscribe(Disposable d) {
                }
            });
        } else {
            // 現在のタブに応じて、復帰する.
            final BackStackFragment tabFragment = getTabFragment(currentTab);
            if (tabFragment != null) {
                final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.show(tabFragment);
                fragmentTransaction.commit();
            }
        }

        // Called right away, not after the coach mark query, so the 1000 ms delayed launch can
        // overlap the tab setup.
        handlePendingScheme();
    }

    public static void showCoachMarks(MainActivity activity) {
        ViewGroup coachViewGroup = (ViewGroup) activity.findViewById(R.id.coach_over_layer);
        if (coachViewGroup != null) {
            final ViewGroup coachOutLayer = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.home_coach_layout, null);
            final View coachBaseLayout = coachOutLayer.findViewById(R.id.coach_base_layout);

            // 最初は透過
            coachBaseLayout.setAlpha(0.0f);
            coachBaseLayout.animate().alpha(1.0f)
                    .setInterpolator(new AccelerateInterpolator(3.0f))
                    .setListener(new HideCoachAreaAnimatorListener(coachOutLayer))
                    .setDuration(1500L)
                    .setStartDelay(2000L);

            int size = activity.binding.bottomNavigation.getMenu().size();
            int visibleMenuItem = 0;

            // Counts only visible bottom bar items, so hidden member or ticket tabs do not narrow
            // the tab width.
            for (int i = 0; i < size; i++) {
                try {
                    if (activity.binding.bottomNavigation.getMenu().getItem(i).isVisible()) {
                        visibleMenuItem++;
                    }
                } catch (Exception e) {
                    // do nothing
                }
            }
            // The menu pointer is shifted by a third of one tab width. For example, 1080 px and 4
            // visible items give 270 px per tab and a 90 px offset.
            int tabWidth = coachViewGroup.getWidth() / visibleMenuItem;
            int mergin = tabWidth / 3;

            final View coachMenuLayout = coachOutLayer.findViewById(R.id.coach_menu_layout);
            View coachMenuIcon = coachOutLayer.findViewById(R.id.coach_menu_icon);
            coachMenuLayout.setTranslationX((float) (mergin));

            // コーチング表示用ViewGroupおよびViewChildをAttach
            coachViewGroup.addView(coachOutLayer);
            coachBaseLayout.setOnClickListener(new CoachOverlayClickListener(activity, coachBaseLayout, coachMenuIcon, coachViewGroup));

            coachMenuIcon.setOnClickListener(new CoachOverlayNavigateListener(activity, coachBaseLayout, coachMenuIcon, coachViewGroup));
        }
    }

    public static boolean checkPlayServices(MainActivity activity) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int resultCode = availability.isGooglePlayServicesAvailable(activity);
        boolean isAvailable;
        // 0 is ConnectionResult.SUCCESS. For errors the user can resolve, a dialog is shown with
        // request code 9000.
        if (resultCode != 0) {
            if (availability.isUserResolvableError(resultCode)) {
                GoogleApiAvailability.getInstance()
                        .getErrorDialog(activity, resultCode, 9000, DialogCancelLogger.INSTANCE).show();
            }
            isAvailable = false;
        } else {
            isAvailable = true;
        }
        return isAvailable;
    }

    /**
     * Creates the tab container on first use and adds it to main_contents as a side effect. MENU
     * gets its fade animations; the others are added without animations. INVALID returns null.
     */
    public final BackStackFragment getTabFragment(Tab type) {
        switch (type) {
            case HOME:
                if (homeTab == null) {
                    homeTab = ContainerFragment.createWithClass(LoopViewPagerFragment.class);
                    addInitialFragment(homeTab, LoopViewPagerFragment.class);
                }
                return homeTab;
            case TICKET:
                if (ticketTab == null) {
                    ticketTab = ContainerFragment.createWithClass(TicketMyPageFragment.class);
                    addInitialFragment(ticketTab, TicketMyPageFragment.class);
                }
                return ticketTab;
            case MY_PAGE:
                if (myPageTab == null) {
                    myPageTab = ContainerFragment.createWithClass(MyPageFragment.class);
                    addInitialFragment(myPageTab, MyPageFragment.class);
                }
                return myPageTab;
            case MENU:
                if (menuTab == null) {
                    menuTab = ContainerFragment.createWithClass(MenuFragment.class);
                    attachFragment(menuTab, MenuFragment.class, type);
                }
                return menuTab;
            case MEMBER:
                if (memberTab == null) {
                    memberTab = ContainerFragment.createWithClass(MemberWebFragment.class);
                    addInitialFragment(memberTab, MemberWebFragment.class);
                }
                return memberTab;
            default:
                break;
        }

        return null;
    }

    /**
     * Reads the existing home container without creating one, and returns null when no pager is
     * attached.
     */
    public final LoopViewPagerFragment getHomeFragment() {
        ContainerFragment tabFragment = homeTab;
        if (tabFragment != null) {
            NavigationFragment child = tabFragment.child;
            if (child instanceof LoopViewPagerFragment) {
                return (LoopViewPagerFragment) child;
            }
        }
        return null;
    }

    public final void showHomePage(String pageName) {
        LoopViewPagerFragment homePager = getHomeFragment();
        if (homePager != null) {
            ArrayList<LoopViewPagerFragment.LoopFragmentData> pages = homePager.fragmentDataList;
            if (pages != null && !pages.isEmpty()) {
                // Selects the first page whose titleText equals pageName exactly; with no match
                // the pager stays where it is.
                for (int i = 0; i < homePager.fragmentDataList.size(); i++) {
                    if (homePager.fragmentDataList.get(i).titleText.equals(pageName)) {
                        homePager.binding.pager.setCurrentItem(i);
                        return;
                    }
                }
            }
        }
    }

    public final void selectTab(CustomBottomNavigationViewBar.NavItem navItem, String pageName) {
        CustomBottomNavigationViewBar bottomNavigation = binding.bottomNavigation;
        View tabView = bottomNavigation.getNavigationItemView(bottomNavigation.getMenuIndex(navItem));
        // The page is looked up only when the tab view exists and callOnClick reports that a click
        // listener ran.
        if (tabView == null ? false : tabView.callOnClick()) {
            showHomePage(pageName);
        }
    }

    public final Fragment getCurrentFragment() {

        Fragment destFragment = null;
        // With entries on the stack, the overlay decides; if it cannot be resolved, null is
        // returned without falling back to the tab.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            destFragment = getOverlayFragment();
            if (destFragment == null) {
                return null;
            }
        }

        if (destFragment == null) {
            ContainerFragment tabFragment = null;
            switch (currentTab) {
                case HOME:
                    tabFragment = homeTab;
                    break;
                case TICKET:
                    tabFragment = ticketTab;
                    break;
                case MY_PAGE:
                    tabFragment = myPageTab;
                    break;
                case MENU:
                    tabFragment = menuTab;
                    break;
                case MEMBER:
                    tabFragment = memberTab;
                    break;
                default:
                    break;
            }

            if (tabFragment != null) {
                // Without overlays, the visible page comes from the container of the current tab.
                destFragment = tabFragment.getCurrentFragment();
            }
        }

        return destFragment;
    }

    public final Fragment getOverlayFragment() {
        return fragmentManager.findFragmentById(R.id.wide_over_layer);
    }

    public final void attachFragment(Fragment fragment, Class clazz, Tab type) {
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (type) {
            case HOME:
            case TICKET:
            case MY_PAGE:
                transaction.setCustomAnimations(0, 0, 0, 0);
                break;
            case MENU:
                transaction.setCustomAnimations(R.anim.menu_fade_in, R.anim.menu_fade_out, 0, 0);
                break;
            default:
                break;
        }
        // The tag is the wrapped class name, not the container's class, which is what
        // findFragmentByClass relies on.
        transaction.add(R.id.main_contents, fragment, clazz.getName());
        transaction.commit();
    }

    public final void addInitialFragment(Fragment fragment, Class clazz) {
        // INVALID matches no animation case, so the initial add is not animated.
        attachFragment(fragment, clazz, Tab.INVALID);
    }

    public final void addOverlayFragment(Fragment fragment, String name) {
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replaces the current overlay and tags the fragment with its class name, so it can be
        // found later by class.
        transaction.replace(R.id.wide_over_layer, fragment, fragment.getClass().getName());
        transaction.addToBackStack(name);
        transaction.commit();
    }

    /**
     * setExitAnimation stores the pop animation on the fragment for applyExitAnimation.
     * FADE_IN_OUT uses menu_fade_in for entry and menu_fade_out for pop. Fragments shown here get a null tag,
     * so findFragmentByClass cannot find them.
     */
    public final void showFragmentWithAnim(Fragment fragment, Transition transition, boolean isOverlay, String name) {
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (transition) {
            case SLIDE_RIGHT:
                transitionHelper.setExitAnimation(fragment, R.anim.slide_out_right);
                transaction.setCustomAnimations(R.anim.slide_in_right, 0, 0, R.anim.slide_out_right);
                break;
            case SLIDE_RIGHT_LEFT:
                transitionHelper.setExitAnimation(fragment, R.anim.slide_out_left);
                transaction.setCustomAnimations(R.anim.slide_in_right, 0, 0, R.anim.slide_out_left);
                break;
            case SLIDE_BOTTOM:
                transitionHelper.setExitAnimation(fragment, R.anim.slide_out_bottom);
                transaction.setCustomAnimations(R.anim.slide_in_bottom, 0, 0, R.anim.slide_out_bottom);
                break;
            case FADE_IN_OUT:
                transitionHelper.setExitAnimation(fragment, R.anim.menu_fade_out);
                transaction.setCustomAnimations(R.anim.menu_fade_in, 0, 0, R.anim.menu_fade_out);
                break;
            default:
                break;
        }

        // Adding keeps the underlying overlay attached; replacing removes it.
        if (isOverlay) {
            transaction.add(R.id.wide_over_layer, fragment, null);
        } else {
            transaction.replace(R.id.wide_over_layer, fragment, null);
        }
        transaction.addToBackStack(name);
        transaction.commit();
    }

    public final Fragment findFragmentByClass(Class clazz) {
        // Finds only fragments tagged with a class name: tab containers and overlays from
        // addOverlayFragment.
        return fragmentManager.findFragmentByTag(clazz.getName());
    }

    public final Tab toTabState(CustomBottomNavigationViewBar.NavItem navItem) {
        switch (navItem) {
            case HOME:
                return Tab.HOME;
            case MEMBER:
                return Tab.MEMBER;
            case TICKET:
                return Tab.TICKET;
            case MY_PAGE:
                return Tab.MY_PAGE;
            case MENU:
                return Tab.MENU;
            default:
                return Tab.INVALID;
        }
    }

    /**
     * Source order: notification URL, then custom scheme extra, then intent data. The last source,
     * the static ticket scheme, opens the ticket modal before the first reset and switches to the
     * ticket tab after it.
     */
    public final void handleIntentUrl() {
        if (getIntent() == null) {
            return;
        }
        if (getIntent().getStringExtra("fanplaapp_niotif_url") != null) {
            pendingUrl = getIntent().getStringExtra("fanplaapp_niotif_url");
        } else if (getIntent().getStringExtra("fanplaapp_custom_scheme") != null) {
            pendingUrl = getIntent().getStringExtra("fanplaapp_custom_scheme");
        } else if (getIntent().getDataString() != null) {
            pendingUrl = getIntent().getDataString();
        } else {
            String schemeUrl = pendingSchemeUrl;
            if (schemeUrl == null) {
                // With no source at all, nothing is scheduled.
                return;
            }
            if (!isTicketFlow) {
                DeepLinkRouter.openTicketModal(this, schemeUrl, TicketWebFragment2.ToolBarType.WITHOUT_HEADER);
                pendingSchemeUrl = null;
            } else {
                switchTab(Tab.TICKET, true);
            }
        }
        // Reached after any URL source or ticket handling, so a pendingUrl stored earlier may also
        // launch now.
        handlePendingScheme();
    }

    /**
     * Priority: queuedShowArtist, then the intent's show-artist extra, then
     * DeepLinkRouter.pendingArtistId, which is emptied after use.
     */
    public final synchronized void resetLoadArtist() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        if (!queuedShowArtist.isEmpty()) {
            loadArtistUrl(queuedShowArtist);
            queuedShowArtist = "";
        } else {
            String showArtist = intent.getStringExtra("fanplaapp_show_artist");
            if (showArtist != null && !showArtist.isEmpty()) {
                loadArtistUrl(showArtist);
            } else {
                loadArtistUrl(DeepLinkRouter.pendingArtistId);
                DeepLinkRouter.pendingArtistId = "";
            }
        }
    }

    public final boolean hasPendingArtist() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        // Only the intent extra and queuedShowArtist count; DeepLinkRouter.pendingArtistId is
        // checked separately in onResume.
        return !(TextUtils.isEmpty(intent.getStringExtra("fanplaapp_show_artist")))
                || !queuedShowArtist.isEmpty();
    }

    public final ColorStateList createTabColorList(int activateColor, int deactivateColor) {
        // ColorStateList uses the first state that matches. An activated item gets deactivateColor
        // even when checked, a checked item gets activateColor, and everything else gets
        // deactivateColor.
        int[][] state = new int[][] {
                new int[] { android.R.attr.state_activated},
                new int[] { android.R.attr.state_checked},
                new int[] {-android.R.attr.state_activated}
        };
        int[] color = new int[] {
                deactivateColor,
                activateColor,
                deactivateColor
        };
        return new ColorStateList(state, color);
    }

    public final synchronized void loadArtistUrl(String oid) {
        // Empty ids are ignored. While restoring or stopped, the id is kept in queuedUrl for
        // onNetworkChecked instead of being loaded.
        if (!TextUtils.isEmpty(oid)) {
            if (!isRestoring && isResumed) {
                // The user agent carries the artist id as a suffix before any request is made.
                String userAgent = BaseWebFragment.buildUserAgentWithSuffix(new WebView(this), oid);
                AppConfig.INSTANCE.userAgent = userAgent;

                binding.loadingView.setVisibility(View.VISIBLE);

                final ApiClient repository = ((EMTGApplication) getApplication())
                        .repository();
                ArtistDetailPresenter presenter = new ArtistDetailPresenter(repository);
                presenter.view = loadCallback;
                presenter.loadArtistDetail(oid);

                queuedUrl = null;
            } else {
                queuedUrl = oid;
            }
        }
    }

    public final void hideLoadingViews() {
        binding.loadingBackground.setVisibility(View.GONE);
        binding.loadingView.setVisibility(View.GONE);
    }

    public final void updateCoachVisibility(Tab tab) {
        ViewGroup coachViewGroup = (ViewGroup) findViewById(R.id.coach_over_layer);
        // Acts only once showCoachMarks has added its layer: visible on HOME, hidden on other
        // tabs.
        if (coachViewGroup != null && coachViewGroup.getChildCount() > 0) {
            if (tab == Tab.HOME) {
                coachViewGroup.setVisibility(View.VISIBLE);
            } else {
                coachViewGroup.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }

        // Releasing back on the ticket tab closes the activity and bypasses onBackPressed; all
        // other keys and events go to the default handling.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (currentTab == Tab.TICKET) {
                finish();
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    public final void openPlayStore() {
        final String appPackageName = getPackageName();
        // Opens the store app first and falls back to the web store page when nothing handles the
        // market scheme.
        try {
            this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    @Override
    public final void onBackPressed() {

        if (fragmentManager.getBackStackEntryCount() > 0) {
            Fragment currentFragment = getOverlayFragment();

            if (currentFragment == null) {
                currentFragment = getCurrentFragment();
            }

            // An ArtistPage that handles back itself stops the pop. While stopped, the press is
            // counted in preferences and replayed in onStart.
            if (currentFragment instanceof ArtistPage && ((ArtistPage) currentFragment).handleBackPress()) {
                // 表示中のFragmentが戻る操作を処理した
            } else if (!isResumed) {
                // 停止中は戻る操作の件数を保存しておき、onStartで処理する
                appPrefs.incrementBackRequestCount("MainActivity");
            } else {
                // The exit animation stored by showFragmentWithAnim is applied before the pop so
                // the overlay leaves with it.
                transitionHelper.applyExitAnimation(this, currentFragment);

                fragmentManager.popBackStack();
            }

        } else {
            BackStackFragment tabFragment = getTabFragment(currentTab);

            // Without overlays, the current tab may consume the press; otherwise the activity
            // finishes.
            if (tabFragment != null && tabFragment.handleBackPress()) {
                // タブ配下のFragmentが戻る操作を処理した
            } else {
                finish();
            }
        }
    }

}
