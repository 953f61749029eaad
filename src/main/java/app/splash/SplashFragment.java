/*
 * Drives the splash screen. On each start it requests any missing phone and notification
 * permissions, then sets up the app uid, starts the version and white list requests and plays the
 * splash video. When the video ends, SplashVideoListener either shows an update dialog or calls
 * scheduleNavigation, which posts fetchConfigRunnable at most once per start. That runnable reads
 * the stored artist info off the main thread and publishes an artist detail model through
 * EventBus.value. 300 ms later DismissSplashRunnable releases the video, posts a
 * SplashCompleteEvent and hands control to the SplashHost activity. onStop cancels pending posts
 * and the database read.
 */
package app.splash;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import app.artist.CallbackAdapter;
import app.artist.SecondaryFetcher;
import app.artist.VersionLoader;
import app.database.ArtistInfoEntity;
import app.database2.CallbackDispatcher;
import app.databinding.PlayerHolderBinding;
import app.deeplink.AppConfig;
import app.deeplink.DeviceIdentity;
import app.deeplink.DeepLinkRouter;
import app.event.EventBus;
import app.event.SplashCompleteEvent;
import app.feed.PermissionFragment;
import app.model.FanplaArtistDetailViewModel;
import app.model.VersionViewModel;
import app.player.AudioPlayer;
import app.prefs.ResponseMappers;
import app.ui.ArtistDetailView;
import app.callbacks.ArtistPage;
import app.callbacks.SplashHost;
import app.ui.PermissionResultListener;
import app.webview.ApiResponseHandler;
import app.webview.BaseWebFragment;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.co.jalmevel.emtgapp.services.BackgroundService;
import jp.fanpla.app.R;

import timber.log.Timber;

public class SplashFragment extends PermissionFragment implements PermissionResultListener, ArtistPage, ArtistDetailView {
    public static final String logTag = SplashFragment.class.getSimpleName();
    /**
     * Created along with the fragment, so it uses the looper of the constructing thread. Both
     * runnables are posted here so that onStop can remove them.
     */
    public Handler handler = new Handler();
    public PlayerHolderBinding binding;
    /**
     * Set by scheduleNavigation so that its callers, the video end and the cancel button, post
     * fetchConfigRunnable at most once. onStart resets it.
     */
    public boolean navigationScheduled = false;
    /**
     * True while a runtime permission request is outstanding. onStart then skips
     * requestRequiredPermissions, because the result callback continues the flow instead; each
     * onPermissionNResult clears the flag before retrying.
     */
    public boolean permissionRequested = false;
    public Runnable fetchConfigRunnable = new Runnable() {
        @Override
        public final void run() {
            // Both subscribing and observing use the io scheduler, so the callbacks below run off
            // the main thread and reach the UI only through handler.
            EMTGApplication.database.artistInfoDao().observe().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new SingleObserver<ArtistInfoEntity>() {
                @Override
                public final void onSubscribe(Disposable disposable) {
                    // Kept so that onStop can dispose the read if the fragment stops before it
                    // finishes.
                    SplashFragment.this.configDisposable = disposable;
                }

                @Override
                public final void onSuccess(ArtistInfoEntity entity) {
                    String name = entity.name;
                    String appId = entity.appId;
                    String serviceId = entity.serviceId;
                    String siteId = entity.siteId;
                    String artistId = entity.artistId;
                    String serviceCode = entity.serviceCode;
                    String projectCode = entity.projectCode;
                    boolean shouldShowTicket = entity.shouldShowTicket;
                    String fcUrl = entity.fcUrl;
                    String tutorialUrl = entity.tutorialUrl;
                    String myPageUrl = entity.myPageUrl;
                    String logoUrl = entity.logoUrl;
                    String noticeUrl = entity.noticeUrl;
                    String privacyUrl = entity.privacyUrl;
                    String termsUrl = entity.termsUrl;
                    String faqUrl = entity.faqUrl;
                    String dealsUrl = entity.dealsUrl;
                    String addHomeUrl = entity.addHomeUrl;
                    String snsJson = entity.snsList;
                    // snsList stays null when the stored JSON is null, empty or malformed, or
                    // holds an empty array. Gson returns null for null or empty input and the
                    // syntax error is swallowed, so the check below substitutes an empty list and
                    // the view model never receives null.
                    ArrayList snsList = null;
                    Gson jsonParser = new Gson();
                    try {
                        FanplaArtistDetailViewModel.Sns[] snsItems = (FanplaArtistDetailViewModel.Sns[]) jsonParser.fromJson(snsJson, FanplaArtistDetailViewModel.Sns[].class);
                        if (snsItems != null && snsItems.length >= 1) {
                            snsList = new ArrayList(Arrays.asList(snsItems));
                        }
                    } catch (JsonSyntaxException e) {
                        e.toString();
                    }
                    if (snsList == null) {
                        snsList = new ArrayList();
                    }
                    FanplaArtistDetailViewModel artistDetail = new FanplaArtistDetailViewModel(name, appId, serviceId, siteId, artistId, serviceCode, projectCode, shouldShowTicket, fcUrl, tutorialUrl, myPageUrl, logoUrl, noticeUrl, privacyUrl, termsUrl, faqUrl, dealsUrl, addHomeUrl, snsList, entity.backgroundColorString, entity.textColorString, entity.fcBackgroundColorString, entity.fcTextColorString, entity.tabBackgroundColorString, entity.tabSelectedBackgroundColorString, entity.tabTextColorString, entity.tabSelectedTextColorString, entity.domain);
                    EventBus holder = EventBus.getInstance();
                    // The model is handed over by setting the shared EventBus instance's value
                    // field, not by posting an event.
                    holder.value = artistDetail;
                    // Posting through handler moves the dismissal off this io callback, and onStop
                    // can still cancel it within the 300 ms.
                    SplashFragment.this.handler.postDelayed(SplashFragment.this.dismissSplashRunnable, 300L);
                }

                @Override
                public final void onError(Throwable th) {
                    // A failed read still dismisses the splash, and EventBus.value keeps whatever
                    // it held before.
                    th.toString();
                    SplashFragment.this.handler.postDelayed(SplashFragment.this.dismissSplashRunnable, 300L);
                }
            });
        }
    };
    private Disposable configDisposable = null;
    public AudioPlayer splashVideoPlayer = null;
    public StyledPlayerView playerView = null;
    /**
     * Both presenters are built in onAttach, where their view field is pointed at this fragment;
     * onDetach clears it.
     */
    public VersionLoader splashPresenter = null;
    public SecondaryFetcher whiteListPresenter = null;
    public VersionViewModel versionInfo = null;
    /**
     * Read from the need_version_info argument, which defaults to true. It stays false when the
     * fragment has no arguments. It gates the version request and is forwarded in
     * SplashCompleteEvent.
     */
    public boolean needVersionInfo;
    /**
     * Set by SplashVideoListener when no version info exists at video end, and passed to the
     * host's onNetworkChecked.
     */
    public boolean finishOnDismiss = false;
    public DismissSplashRunnable dismissSplashRunnable = new DismissSplashRunnable();

    public final class DismissSplashRunnable implements Runnable {
        @Override
        public final void run() {
            // Does nothing when the fragment has no activity or the activity is not a SplashHost,
            // because instanceof is false for null.
            if (SplashFragment.this.getActivity() instanceof SplashHost) {
                Object[] args = new Object[0];
                Timber.d("DismissSplashRunnable", args);
                // Nulling the field means a later requestRequiredPermissions builds a fresh player
                // instead of reusing the released one.
                if (SplashFragment.this.splashVideoPlayer != null) {
                    SplashFragment.this.splashVideoPlayer.release();
                    SplashFragment.this.splashVideoPlayer = null;
                }
                EventBus.instance.post(new SplashCompleteEvent(SplashFragment.this.needVersionInfo));
                ((SplashHost) SplashFragment.this.getActivity()).onNetworkChecked(SplashFragment.this.finishOnDismiss);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both repositories come from EMTGApplication, so the activity's application must be that
        // class or the cast throws.
        this.splashPresenter = new VersionLoader(((EMTGApplication) getActivity().getApplication()).versionRepo);
        this.splashPresenter.view = this;
        this.whiteListPresenter = new SecondaryFetcher(((EMTGApplication) getActivity().getApplication()).repository());
        this.whiteListPresenter.view = this;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Builds the default web user agent from a throwaway WebView so that AppConfig has it
        // before onStart. requestRequiredPermissions rebuilds it each time it proceeds.
        String userAgent = BaseWebFragment.buildDefaultUserAgent(new WebView(getContext()));
        AppConfig.INSTANCE.userAgent = userAgent;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = PlayerHolderBinding.inflate(layoutInflater, viewGroup, false);
        if (getArguments() != null) {
            this.needVersionInfo = getArguments().getBoolean("need_version_info", true);
        }
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the player but keeps the reference. requestRequiredPermissions rebuilds the
        // player only when the field is null or its position is 0.
        if (this.splashVideoPlayer != null) {
            this.splashVideoPlayer.release();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the presenters' references to this fragment once it is detached.
        if (this.splashPresenter != null) {
            this.splashPresenter.view = null;
        }
        if (this.whiteListPresenter != null) {
            this.whiteListPresenter.view = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start permits one new navigation.
        this.navigationScheduled = false;
        if (this.permissionRequested) {
            return;
        }
        requestRequiredPermissions();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes any pending config fetch or dismissal and disposes an unfinished database read,
        // so nothing reaches the host while stopped. The video is only paused, not released.
        this.handler.removeCallbacks(this.fetchConfigRunnable);
        this.handler.removeCallbacks(this.dismissSplashRunnable);
        if (this.configDisposable != null) {
            this.configDisposable.dispose();
        }
        if (this.splashVideoPlayer != null) {
            this.splashVideoPlayer.pause();
        }
    }

    public final void loadBrowseWhiteList() {
        ArrayList<String> arrayList = new ArrayList<>();
        // Copies the bundled string array into a list. recycle must come after all the reads.
        TypedArray obtainTypedArray = getContext().getResources().obtainTypedArray(R.array.entries_browse_white_list);
        for (int i = 0; i < obtainTypedArray.length(); i++) {
            arrayList.add(obtainTypedArray.getString(i));
        }
        obtainTypedArray.recycle();
        AppConfig.saveWhiteList("-1", arrayList);
    }

    /**
     * Requests the phone and notification permissions that are still missing. Once none is pending,
     * sets up the app uid, starts the version and white list requests and plays the splash video.
     */
    public final void requestRequiredPermissions() {
        AppConfig appConfig;
        int result;
        // Becomes false only when no permission request was issued in this call. Only then does
        // the method go on to the network requests and the video.
        boolean waitingForPermission = true;
        // When AppConfig is already initialized, the permission checks and uid setup are skipped
        // entirely.
        if (!AppConfig.isInitialized()) {
            // Asks only when neither phone permission is granted: up to Android 10 (Q) it requests
            // READ_PHONE_STATE with code 2, and on later versions READ_PHONE_NUMBERS with code 5.
            // The flow then pauses until the result arrives.
            if (ContextCompat.checkSelfPermission(getContext(), "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), "android.permission.READ_PHONE_NUMBERS") != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    requestPermissions(new String[]{"android.permission.READ_PHONE_STATE"}, 2);
                } else {
                    requestPermissions(new String[]{"android.permission.READ_PHONE_NUMBERS"}, 5);
                }
                this.permissionRequested = true;
            } else {
                // Proceeds without asking when the OS is below Android 13 (TIRAMISU), the
                // notification permission is granted, or an earlier result stored
                // NOTIFICATION-PERMISSION-CHECKED. Otherwise it requests notifications with code
                // 6.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(getContext(), "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED || getContext().getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE).getBoolean("NOTIFICATION-PERMISSION-CHECKED", false)) {
                    waitingForPermission = false;
                    EMTGApplication application = (EMTGApplication) getActivity().getApplicationContext();
                    if (application != null) {
                        // BIND_AUTO_CREATE creates BackgroundService if it is not already running.
                        application.bindService(new Intent(application, BackgroundService.class), application.serviceConnection, Context.BIND_AUTO_CREATE);
                    }
                    String appUid = getContext().getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE).getString("APP-UID", "");
                    // A stored uid is reused together with its stored hash. If the uid is empty or
                    // equals the fixed constant, a new one is derived below.
                    if (!appUid.equals("") && !appUid.equals("37e215c3e6421b00edd81cfc39ddce5f")) {
                        String appUidHash = DeviceIdentity.loadAppUidHash(getContext());
                        appConfig = AppConfig.INSTANCE;
                        appConfig.appUid = appUid;
                        appConfig.appUidHash = appUidHash;
                    } else {
                        try {
                            // Tries the telephony device id as the uid. A null or empty id, or any
                            // exception thrown by the lookup, sets result to -1.
                            if (ContextCompat.checkSelfPermission(getContext(), "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getContext(), "android.permission.READ_PHONE_NUMBERS") == PackageManager.PERMISSION_GRANTED) {
                                String deviceId = ((TelephonyManager) getContext().getSystemService("phone")).getDeviceId();
                                if (deviceId != null && !deviceId.equals("")) {
                                    AppConfig.setAppUid(deviceId);
                                    DeviceIdentity.saveAppUid(getContext(), AppConfig.INSTANCE.appUid);
                                    DeviceIdentity.saveAppUidHash(getContext(), AppConfig.getAppUidHash());
                                    result = 0;
                                } else {
                                    result = -1;
                                }
                            } else {
                                result = 0;
                            }
                        } catch (Exception e) {
                            result = -1;
                        }
                        // The fallback uid concatenates, with no separators, a random UUID, a
                        // random double in [0, 1) and the current local time formatted as
                        // yyyyMMdd-HHmmss. The uid and its hash are then saved the same way as a
                        // device id.
                        if (result == -1) {
                            String uuid = UUID.randomUUID().toString();
                            AppConfig.setAppUid(new StringBuilder(uuid).append(new Random().nextDouble()).append(new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date(System.currentTimeMillis()))).toString());
                            DeviceIdentity.saveAppUid(getContext(), AppConfig.INSTANCE.appUid);
                            DeviceIdentity.saveAppUidHash(getContext(), AppConfig.getAppUidHash());
                        }
                    }
                } else {
                    requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 6);
                    this.permissionRequested = true;
                }
            }
        } else {
            waitingForPermission = false;
        }
        if (!waitingForPermission) {
            String userAgent = BaseWebFragment.buildDefaultUserAgent(new WebView(getContext()));
            AppConfig appConfig2 = AppConfig.INSTANCE;
            appConfig2.userAgent = userAgent;
            // When launchedExternally is set, only the bundled white list is stored, and neither
            // the version request nor the white list request is sent.
            if (DeepLinkRouter.launchedExternally) {
                loadBrowseWhiteList();
            } else {
                if (this.needVersionInfo) {
                    VersionLoader versionLoader = this.splashPresenter;
                    // onErrorReturn with VERSION_ERROR_FALLBACK turns a failed version call into a
                    // value, so the observer always gets a success on the main thread rather than
                    // an error.
                    versionLoader.api.fetchVersion().subscribeOn(Schedulers.io()).onErrorReturn(ResponseMappers.VERSION_ERROR_FALLBACK).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackAdapter(versionLoader, 0));
                }
                SecondaryFetcher fetcher = this.whiteListPresenter;
                // Sends the current uid and its hash, so it has to run after the uid setup above.
                // Results are observed on the main thread.
                fetcher.client.fanplaApi.getWhiteListResponse("1.2.3", AppConfig.getAppUidHash(), appConfig2.appUid, "", "230", "368", "json").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(ApiResponseHandler.WHITE_LIST_NEXT_24).subscribe(new CallbackDispatcher(fetcher, "230", 18), new CallbackAdapter(fetcher, 1), ApiResponseHandler.WHITE_LIST_COMPLETE_25, ApiResponseHandler.WHITE_LIST_SUBSCRIBE_26);
            }
            // The player and view are set up anew only when there is no player or its position is
            // 0. Otherwise the existing player and playerView are kept, and play is called in both
            // cases.
            if (this.splashVideoPlayer == null || this.splashVideoPlayer.position == 0L) {
                this.playerView = this.binding.playerView;
                this.playerView.setUseController(false);
                this.playerView.hideController();
                // The zoom resize mode fills the view and crops the video.
                this.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                this.playerView.setSoundEffectsEnabled(false);
                if (this.splashVideoPlayer != null) {
                    this.splashVideoPlayer.release();
                }
                this.splashVideoPlayer = new AudioPlayer();
                // Its onVideoCompleted continues the flow when the splash video ends.
                this.splashVideoPlayer.listener = new SplashVideoListener(this);
            }
            this.splashVideoPlayer.play(getContext(), this.playerView, null, R.raw.splash, false, false, 1);
        }
    }

    @Override
    public final boolean handleBackPress() {
        // Returns true for every back press while this fragment handles it.
        return true;
    }

    @Override
    public final void onPermission2Result(boolean granted) {
        // Clears the flag first so that a retry can issue a new request. A grant, or a rationale
        // that can still be shown, reruns the whole sequence; otherwise the error dialog's button
        // finishes the activity through mode 0.
        this.permissionRequested = false;
        if (granted || shouldShowRequestPermissionRationale("android.permission.READ_PHONE_STATE") || shouldShowRequestPermissionRationale("android.permission.READ_PHONE_NUMBERS")) {
            requestRequiredPermissions();
        } else {
            showConfirmDialog(R.string.dialog_permission_error_title, R.string.dialog_read_phone_permission_error_msg, R.string.dialog_permission_error_btn, new DialogClickListener(this, 0));
        }
    }

    @Override
    public final void onPermission5Result(boolean granted) {
        // Handled the same way as onPermission2Result, with dialog mode 1.
        this.permissionRequested = false;
        if (granted || shouldShowRequestPermissionRationale("android.permission.READ_PHONE_STATE") || shouldShowRequestPermissionRationale("android.permission.READ_PHONE_NUMBERS")) {
            requestRequiredPermissions();
        } else {
            showConfirmDialog(R.string.dialog_permission_error_title, R.string.dialog_read_phone_permission_error_msg, R.string.dialog_permission_error_btn, new DialogClickListener(this, 1));
        }
    }

    @Override
    public final void onPermission6Result(boolean granted) {
        this.permissionRequested = false;
        // The checked flag is stored on a grant and also when the rationale can still be shown, so
        // the next pass skips the notification request. Only a refusal with no rationale shows the
        // finishing dialog (mode 2).
        if (granted || shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
            getContext().getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE).edit().putBoolean("NOTIFICATION-PERMISSION-CHECKED", true).apply();
            requestRequiredPermissions();
            return;
        }
        showConfirmDialog(R.string.dialog_permission_error_title, R.string.dialog_post_notifications_permission_error_msg, R.string.dialog_permission_error_btn, new DialogClickListener(this, 2));
    }

    /**
     * The synchronized flag check lets the video listener and the cancel button post at most one
     * fetch per start. The zero delay still defers the run to the handler's queue.
     */
    public final synchronized void scheduleNavigation() {
        if (!this.navigationScheduled) {
            this.navigationScheduled = true;
            this.handler.postDelayed(this.fetchConfigRunnable, 0L);
        }
    }
}
