/*
 * Hosts a WebView page inside the app's navigation stack. bindView wires the toolbar buttons,
 * reads the arguments built by createArgs, sets up JavaScript, the user agent and the WebView
 * clients, then either restores saved history or loads the start URL with session headers. The
 * lifecycle methods share the started flag and the savedState bundle so WebView history survives
 * onStop and recreation. shouldLaunchBrowser decides from the URL type, a whitelist and a LinkMode
 * whether a link opens in an external browser. ErrorListener turns billing messages into dialogs
 * on the UI thread, and subclasses supply page-specific behavior through the abstract hooks.
 */
package app.webview;

import app.logging.AppLogger;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.billing.BillingHelper;
import app.callbacks.ArtistPage;
import app.callbacks.PageCallbacks;
import app.databinding.WebToolBarViews;
import app.deeplink.AppConfig;
import app.deeplink.DeepLinkRouter;
import app.deeplink.DialogHelper;
import app.event.AnalyticsEvent;
import app.event.EventBus;
import app.feed.BaseListFragment;
import app.feed.ContainerFragment;
import app.feed.LoopViewPagerFragment;
import app.feed.NavigationFragment;
import app.prefs.MessageCallback;
import app.util.StringUtils;
import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.co.jalmevel.emtgapp.views.custom.WebViewToolBar;
import jp.fanpla.app.R;
import jp.tixplus.tixpluslib.helper.TixplusHelper;
import network.ApiClientConfig;
import timber.log.Timber;
import app.scheme.UrlSchemes;
import util.MessageBuilder;

/// @brief  コンテンツ表示画面
public abstract class BaseWebFragment extends NavigationFragment implements ArtistPage, PageCallbacks {
    public static final int NO_FLAGS = 0;
    /**
     * Relays messages from the BillingHelper built in onCreate to dialogs. Each callback does
     * nothing once the fragment has no activity; otherwise it posts a dialog runnable with
     * runOnUiThread, since Android views and dialogs must be touched on the UI thread.
     */
    public static final class ErrorListener implements MessageCallback {
        public final BaseWebFragment fragment;

        public ErrorListener(BaseWebFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onShowError(final int messageId) {
            Activity activity = fragment.getActivity();
            if (activity == null)
                return;

            activity.runOnUiThread(new MessageDialogRunnable(this, activity, messageId));
        }

        /**
         * Builds the same MessageDialogRunnable as onShowError(int), so a message and an error
         * look identical to the user.
         */
        @Override
        public final void onShowMessage(final int messageId) {
            Activity activity = fragment.getActivity();
            if (activity == null)
                return;

            activity.runOnUiThread(new MessageDialogRunnable(this, activity, messageId));
        }

        @Override
        public final void onShowError(final String message) {
            Activity activity = fragment.getActivity();
            if (activity == null)
                return;

            activity.runOnUiThread(new ErrorDialogRunnable(this, activity, message));
        }

        /**
         * The success dialog's OK button closes this page and opens the given URL in a new
         * WebViewFragment; see SuccessDialogRunnable.
         */
        @Override
        public final void onSuccess(final String url) {
            Activity activity = fragment.getActivity();
            if (activity == null)
                return;

            activity.runOnUiThread(new SuccessDialogRunnable(this, activity, url));
        }
    }
    /**
     * 外部ブラウザ遷移条件.
     */
    public enum LinkMode {
        /** 外部ブラウザ遷移を強制しない. */
        NONE(0),
        /** http:// で始まるリンクは外部ブラウザを開く. */
        HTTP2BROWSER(1),
        /** 全リンクを外部ブラウザで開く. */
        FORCE2BROWSER(2);
        /**
         * Stable number stored in fragment arguments under link_transition_mode; valueOf(int) maps
         * it back to the constant.
         */
        private final int mID;
        /** コンストラクタ. */
        private LinkMode(final int id) {
            this.mID = id;
        }
        /**
         * @param mode [in] Mode
         * @return Mode ID
         */
        public static int modeId(final LinkMode mode) {
            return mode.mID;
        }
        /**
         * @param id [in] Mode ID
         * @return 一致するMode、一致せず又は不正な場合は{@link #NONE}
         */
        public static LinkMode valueOf(final int id) {
            // Linear search over every constant. An unknown id such as 7 yields NONE instead of an
            // exception, unlike the String valueOf that every enum gets.
            for (LinkMode x : LinkMode.values()) {
                if (x.mID == id) return x;
            }
            return NONE;
        }
    }
    public final String tag = getClass().getSimpleName();
    /**
     * Start URL read from load_url; an empty value makes bindView close the page at once.
     */
    public String loadUrl = null;
    public String loadTitle = null;
    /**
     * Read from is_modal. It decides whether the header is shown and whether finishing goes
     * through the activity's back press or navigateBack.
     */
    public boolean modal = true;
    /**
     * Read from link_transition_mode; FORCE2BROWSER changes how bindView treats restored history.
     */
    public LinkMode linkMode = LinkMode.NONE;
    public boolean autoPlay = false;
    public boolean pending = false;
    public boolean redirected = false;
    /**
     * True between onStart and onStop. onSaveInstanceState uses it to choose between the live
     * WebView and the copy taken in onStop.
     */
    public boolean started = false;
    /**
     * Set by finishWebView and cleared in onStart. While it is true, handleBackPress stops walking
     * back through WebView history.
     */
    public boolean finishRequested = false;
    /**
     * Gates webView.onResume in onResume; reloadPage sets it back to true.
     */
    public boolean resumeEnabled = true;

    /**
     * Number waiting for the permission result; onPermission1Result reads it and then clears it.
     */
    public String phoneNumber;

    public BillingHelper billingHelper;

    /** A login page is sent once to the ticket library's login (AppWebViewClient); set again when that login finishes. */
    public boolean loginRedirect = true;

    public View backButton;
    public View forwardButton;
    public ViewGroup containerView;
    public WebView webView;
    public TixplusHelper tixplusHelper;
    public View refreshButton;

    public View overlayView;

    /*
     * Progress表示用
     */
    public View progressView;
    public View errorView;

    /*
     * ホワイトリスト
     */
    public ArrayList whiteList = null;

    public final ErrorListener errorListener = new ErrorListener(this);

    /** WebViewの状態を保存するバンドル */
    public Bundle savedState;

    /**
     * Each builder takes the WebView's current user agent and appends a suffix from AppConfig.
     * This one uses the default suffix, the next one a suffix given by the caller.
     */
    public static String buildUserAgent(final WebView webView) {
        return MessageBuilder
                .start(webView.getSettings().getUserAgentString())
                .append(AppConfig.buildSuffix(AppConfig.getDefaultSuffix()))
                .toString();
    }

    public static String buildUserAgentWithSuffix(final WebView webView, final String suffix) {
        return MessageBuilder
                .start(webView.getSettings().getUserAgentString())
                .append(AppConfig.buildSuffix(suffix))
                .toString();
    }

    /**
     * Appends the login suffix built with false, the same value bindView uses when no is_logged_in
     * argument is present.
     */
    public static String buildDefaultUserAgent(final WebView webView) {
        return MessageBuilder
                .start(webView.getSettings().getUserAgentString())
                .append(AppConfig.buildLoginSuffix(false))
                .toString();
    }

    /**
     * Produces the bundle that bindView reads back key by key. Autoplay is always off and the knob
     * always shown here. load_title is written only for a non-null title, so loadTitle otherwise
     * stays null. The white_list key that bindView also accepts is never written here.
     */
    public static Bundle createArgs(final String url, final boolean modal, final LinkMode linkMode,
                                     final String title, final ApiClientConfig.ApiType apiType, final boolean loginStatus) {
        final Bundle args = new Bundle();
        args.putString("load_url", url);
        args.putBoolean("is_autoplay", false);
        args.putBoolean("is_modal", modal);
        args.putInt("link_transition_mode", LinkMode.modeId(linkMode));
        args.putBoolean("is_show_knob", true);
        args.putSerializable("api_type", apiType);
        args.putBoolean("is_logged_in", loginStatus);

        if (title != null)
            args.putString("load_title", title);

        return args;
    }

    public static Bundle createArgsDefault(final String url, final boolean modal, final LinkMode linkMode, final ApiClientConfig.ApiType apiType, final boolean loginStatus) {
        return createArgs(url, modal, linkMode, null, apiType, loginStatus);
    }

    /**
     * Both helpers tolerate a fragment whose progressView was never assigned; every dialog
     * runnable calls hideLoading before it shows its dialog.
     */
    public static void hideLoading(final BaseWebFragment fragment) {
        if (null != fragment.progressView) {
            fragment.progressView.setVisibility(View.GONE);
        }
    }

    public static void showLoading(final BaseWebFragment fragment) {
        if (null != fragment.progressView) {
            fragment.progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAppear() {}

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    /**
     * The billing helper is created only if an activity is attached at creation; onDestroy later
     * ends its client connection.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            Context context = activity.getApplicationContext();

            // 引数にErrorListenerを登録
            billingHelper = new BillingHelper(context, activity, this.errorListener);
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    public final void onDestroy() {
        AnalyticsEvent event = new AnalyticsEvent();
        EventBus.instance.post(event);

        // BillingManagerの接続を終了する
        BillingHelper billingManager = this.billingHelper;

        // requireNonNull throws NullPointerException when the helper holds no client; otherwise
        // the billing connection is closed before super.onDestroy runs.
        BillingClient client = billingManager.billingClient;
        Objects.requireNonNull(client);
        client.endConnection();

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses WebView processing while the fragment is not in front; onResume undoes this only
        // while resumeEnabled is set.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.resumeEnabled) {
            webView.onResume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // While the fragment is started the WebView is live, so its current history is written
        // directly. After onStop the view may be gone, so the bundle captured in onStop is copied
        // in instead.
        if (started && webView != null) {
            webView.saveState(outState);
        } else if (savedState != null) {
            // onStop後に呼ばれた場合はonStopで保存した状態を書き込む
            outState.putAll(savedState);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        AppLogger.logger.log("onStart");
        this.started = true;
        // A fresh start makes any earlier finish request stale, so back presses walk the WebView
        // history again.
        this.finishRequested = false;
    }

    @Override
    public final void onStop() {
        super.onStop();
        AppLogger.logger.log("onStop");
        // The copy taken below lets onSaveInstanceState, and a later bindView, restore history
        // after the view is torn down. bindView treats any non-null savedState as something to
        // restore.
        this.started = false;

        // Bundleオブジェクトが初期化されていない場合
        if (savedState == null) {
            savedState = new Bundle();
        }

        // WebViewの状態を保存
        webView.saveState(savedState);
    }

    @Override
    public final void onPermission1Result(boolean granted) {
        // The number is cleared before it is checked. A second result with no new request
        // therefore finds it empty and only logs a warning, and a denied permission shows nothing.
        final String phone = this.phoneNumber;
        this.phoneNumber = null;
        if (TextUtils.isEmpty(phone)) {
            AppLogger.logger.warn("phone number empty?");
            return;
        }

        if (granted) {
            // The number is dialed only after the user confirms the dialog.
            DialogHelper.showCallConfirmDialog(getContext(), phone, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DeepLinkRouter.dialNumber(getContext(), phone);
                }
            });
        }
    }

    /// @brief JavaScript側からコールする
    @JavascriptInterface
    @SuppressWarnings("unused")
    public void showHTML(String html) {
        // bindView exposes this to page JavaScript as android_side.showHTML; it only logs the HTML
        // it receives.
        AppLogger.logger.log("onCompleted html =" + html);
    }

    /**
     * Does nothing before bindView has set webView. The app identifier headers are always sent.
     * The stored user id and session id are added only when both are non-empty, so a half-filled
     * session sends neither.
     */
    public final void loadUrlWithSession(String urlString) {
        if (webView != null) {
            HashMap<String, String> customHeaders = new HashMap<>();
            // ヘッダーを追加
            customHeaders.put("X_SMARTPHONE_AID", AppConfig.getAppUidHash());
            customHeaders.put("X_SMARTPHONE_UID", AppConfig.INSTANCE.appUid);

            SharedPreferences sharedPreference = getContext().getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE);
            String oemUserId = sharedPreference.getString("emtg_oem_user_id", "");
            String loginSessionId = sharedPreference.getString("emtg_login_session_id", "");

            if (!oemUserId.isEmpty() && !loginSessionId.isEmpty()) {
                customHeaders.put("oemuserid", oemUserId);
                customHeaders.put("loginsessionid", loginSessionId);
            }

            // デフォルトのキャッシュモード
            this.webView.getSettings().setCacheMode(-1);
            // The cache mode is set on every call (-1 is WebSettings.LOAD_DEFAULT), but when
            // urlString equals the artist my-page URL nothing is loaded.
            String nowUrl = AppConfig.getArtistDetail().myPageUrl;
            if (!urlString.equals(nowUrl)) {
                // ヘッダーを付けてURLを読み込む
                webView.loadUrl(urlString, customHeaders);
            }
        }
    }

    public abstract void onErrorReceived();

    /**
     * prepareClose runs first, while the page is still visible. finishRequested then stops
     * handleBackPress from walking history. A modal page closes through the activity's back
     * handling, and a non-modal one pops the navigation stack.
     */
    public final void finishWebView() {
        prepareClose();

        webView.setVisibility(View.INVISIBLE);
        finishRequested = true;
        if (modal) {
            getActivity().onBackPressed();
        } else {
            navigateBack();
        }
    }

    /**
     * Must run before the other methods touch the WebView. It assigns webView and the button
     * fields that updateNavButtons, onPause, onStop and the back handling read, which is why those
     * fields are set before updateNavButtons is called.
     */
    public final void bindView(Bundle savedInstanceState, ViewGroup containerView, WebView webView, View errorView, WebViewToolBar webToolbar) {
        WebToolBarViews bv = webToolbar.getViewWebFragmentToolBar();
        Context context = getContext();
        tixplusHelper = new TixplusHelper(context);

        ImageView backButton = bv.backButton;
        ImageView forwardButton = bv.forwardButton;
        ImageView refreshButton = bv.refreshButton;
        LinearLayout header = bv.header;
        View downbar = bv.downbar;
        View knob = bv.knob;

        this.containerView = containerView;
        this.webView = webView;
        this.backButton = backButton;
        this.forwardButton = forwardButton;
        this.refreshButton = refreshButton;
        this.errorView = errorView;

        // Whitelist
        if (whiteList == null) {
            // A whitelist that is already held survives a second bind; otherwise the app-wide list
            // is taken. A white_list argument replaces either one.
            ArrayList listRules = (ArrayList) AppConfig.getWhiteList();
            whiteList = listRules;
        }

        updateNavButtons();

        ApiClientConfig.ApiType apiType = ApiClientConfig.ApiType.ARTIST;
        boolean loginStatus = false;

        // Missing keys fall back to defaults: empty URL, modal, no autoplay, LinkMode NONE, knob
        // shown, ARTIST API type and logged out.
        final Bundle args = getArguments();
        if (args != null) {
            loadUrl = args.getString("load_url", "");
            modal = args.getBoolean("is_modal", true);
            autoPlay = args.getBoolean("is_autoplay", false);
            linkMode = LinkMode.valueOf(args.getInt("link_transition_mode", LinkMode.modeId(LinkMode.NONE)));
            if (!args.getBoolean("is_show_knob", true)) {
                downbar.setVisibility(View.GONE);
                knob.setVisibility(View.GONE);
            }

            if (args.containsKey("white_list")) {
                ArrayList list = args.getStringArrayList("white_list");
                whiteList = list;
            }
            if (args.containsKey("load_title")) {
                loadTitle = args.getString("load_title");
            }
            if (args.containsKey("api_type")) {
                apiType = (ApiClientConfig.ApiType) args.getSerializable("api_type");
            }

            loginStatus = args.getBoolean("is_logged_in", false);
        }

        // Only modal pages show the header, and the title is written into it only when it is
        // non-empty.
        if (modal) {
            header.setVisibility(View.VISIBLE);
        } else {
            header.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(loadTitle)) {
            TextView titleView = header.findViewById(R.id.title);
            titleView.setText(loadTitle);
        }

        // An empty URL closes the page at once; the knob and close listeners at the end are still
        // attached.
        if (TextUtils.isEmpty(loadUrl)) {
            AppLogger.logger.warn("EXTRA_LOAD_URL null!");
            finishWebView();
        } else {
            this.webView.setBackgroundColor(Color.TRANSPARENT);

            // setup webView
            WebSettings ws = this.webView.getSettings();
            // JavaScript and DOM storage are enabled for every page. With autoplay, the
            // user-gesture requirement is dropped so media can start without a tap.
            ws.setJavaScriptEnabled(true);
            ws.setDomStorageEnabled(true);
            if (autoPlay) {
                ws.setMediaPlaybackRequiresUserGesture(false);
            }
            webView.addJavascriptInterface(this, "android_side");

            String userAgent;
            // One API type gets the login suffix that matches loginStatus; every other type uses
            // the default suffix from buildUserAgent.
            switch (apiType) {
                case FANPLA:
                    userAgent = MessageBuilder
                            .start(this.webView.getSettings().getUserAgentString())
                            .append(AppConfig.buildLoginSuffix(loginStatus))
                            .toString();
                    break;
                default:
                    userAgent = buildUserAgent(this.webView);
                    break;
            }
            this.webView.getSettings().setUserAgentString(userAgent);
            AppLogger.logger.log(tag + ": userAgent: " + userAgent);

            // buttons
            backButton.setOnClickListener(new WebToolbarClickListener(this, 2));
            forwardButton.setOnClickListener(new WebToolbarClickListener(this, 3));
            refreshButton.setOnClickListener(new WebToolbarClickListener(this, 4));

            this.webView.setWebChromeClient(new CustomViewChromeClient(this, webView));
            this.webView.setWebViewClient(new AppWebViewClient(this, apiType, loginStatus, header));

            boolean restored = false;

            // A bundle from recreation takes precedence over the copy from onStop. Either one
            // makes the page try a restore instead of a fresh load.
            if (savedInstanceState != null) {
                savedState = savedInstanceState;
            }

            if (savedState != null) {
                restored = true;
            }

            if (restored) {
                // restoreState returns null when the bundle holds no usable history, and the page
                // then falls back to a fresh load.
                WebBackForwardList history = this.webView.restoreState(savedState);
                if (history == null) {
                    AppLogger.logger.warn("onCreateView : restore failed!");
                    restored = false;
                    if (LinkMode.FORCE2BROWSER.equals(linkMode)) {
                        restored = false;
                        this.webView.clearCache(true);
                    }
                } else {
                    AppLogger.logger.warn(MessageBuilder.create("onCreateView : restore success, history.getSize() = ").append(history.getSize()).toString());
                    restored = true;

                    // With FORCE2BROWSER, an empty restored history clears the cache and loads
                    // anew, a single entry is reloaded in place, and deeper history is kept as it
                    // is.
                    if (LinkMode.FORCE2BROWSER.equals(linkMode)) {
                        int historySize = history.getSize();
                        switch (historySize) {
                            case 0:
                                this.webView.clearCache(true);
                                restored = false;
                                break;
                            case 1:
                                this.webView.reload();
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

            if (!restored) {
                loadUrlWithSession(loadUrl);
            }
        }

        bv.knob.setOnClickListener(new WebToolbarClickListener(this, 0));
        bv.closeButton.setOnClickListener(new WebToolbarClickListener(this, 1));
    }

    @Override
    public final void popToRoot() {
        // Expects the host to be MainActivity and every pager entry to be a ContainerFragment.
        // Each list child is told its load completed before this page pops.
        MainActivity activity = (MainActivity)getActivity();
        LoopViewPagerFragment fragment = activity.getHomeFragment();
        if (fragment != null) {
            for (int i = 0; i < fragment.fragments.size(); ++i) {
                NavigationFragment child = ((ContainerFragment) fragment.fragments.get(i)).child;
                if (child == null) {
                    continue;
                }

                if (child instanceof BaseListFragment) {
                    BaseListFragment listFragment = (BaseListFragment) child;
                    listFragment.onLoadComplete();
                }
            }
        }

        navigateBack();
    }

    @Override
    public boolean handleBackPress() {
        // While loading is shown, or while history remains and no finish was requested, the press
        // steps back in the WebView and is consumed. Otherwise the page is prepared for closing,
        // and returning false lets the caller perform the back navigation.
        boolean handled = true;
        if ((progressView != null && progressView.getVisibility() == View.VISIBLE) || (!finishRequested && this.webView.canGoBack())) {
            Timber.d("onBackPressed goBack!");
            webView.goBack();
        } else {
            AppLogger.logger.log("onBackPressed finishWebView!");
            prepareClose();

            webView.setVisibility(View.INVISIBLE);
            handled = false;
        }

        return handled;
    }

    public abstract void onPageUrlChanged(String currentUrl);

    public abstract void onTapLogin();

    public abstract void refreshContent();

    public abstract void onShowHome();

    public abstract void prepareClose();

    public abstract boolean isTicketPage();
    public abstract boolean isLoginRequired();
    public abstract boolean isOnlineOnly();
    public abstract boolean shouldShowKnob();
    public abstract boolean isFanplaPage();

    public void onWebViewReady() {}

    public String resolveTitle(String currentUrl) {
        return null;
    }

    /**
     * The ticket library's login, started from a login page of this one, has finished: a later
     * login page may be sent there again.
     */
    @Override
    public void onLoginFinished() {
        this.loginRedirect = true;
    }

    @Override
    public final void reloadPage() {
        if (this.webView == null) {
            return;
        }

        // A reload also lets later onResume calls resume the WebView again.
        this.resumeEnabled = true;
        this.webView.reload();
    }

    /**
     * Checks run in order. Ticket or in-app URL types 0 to 5, and recognised custom-scheme
     * prefixes, stay in the WebView. A _normalbrowse_=1 marker sends the URL to the browser, and
     * any other URL goes there unless the whitelist matches. LinkMode then overrides this:
     * FORCE2BROWSER launches every URL, even ticket ones, and HTTP2BROWSER launches plain http.
     * True is returned only when a launch was wanted and openInBrowser reports success.
     */
    public static boolean shouldLaunchBrowser(
            final Context context,
            final List<String> whiteList,
            final Uri uri,
            final LinkMode linkMode) {
        boolean launch = false;
        String url = uri.toString();

        int tixType    = DeepLinkRouter.classifyUrl(url);
        int schemeType = DeepLinkRouter.matchSchemeIndex(url);

        if (0 == tixType || 1 == tixType
                || 2 == tixType || 3 == tixType
                || 4 == tixType || 5 == tixType)
        {
            launch = false;
            AppLogger.logger.log(StringUtils.concat("ticket url or webview url. ignored", url));
        }
        else if (-1 != schemeType && url.startsWith(UrlSchemes.schemePrefixes.get(schemeType)))
        {
            launch = false;
            AppLogger.logger.log(StringUtils.concat("invalid csutom scheme. ignored", url));
        }
        else if (url.contains("_normalbrowse_=1"))
        {
            launch = true;
            AppLogger.logger.log(StringUtils.concat("launch browser parameter found = ", url));
        }
        else
        {
            Timber.Forest app = Timber.Forest;
            app.d(MessageBuilder.start("other url: ").append(uri.toString()).toString());
            boolean found = false;
            String host = uri.getHost();
            // Each rule is first tried as a full-string regex. If that fails, a trailing .* means
            // a prefix match, a leading .* a suffix match, anything else a plain prefix, and last
            // the rule may equal the host exactly. For example, rule a+b.* does not match url a+bc
            // as a regex, but the literal prefix a+b does. An empty list always launches, and an
            // invalid rule makes Pattern.compile throw PatternSyntaxException.
            for (String str : whiteList)
            {
                String str2 = str;
                app.d(StringUtils.concat("url = ", str2));
                Pattern pattern = Pattern.compile(str2);
                Matcher m = pattern.matcher(uri.toString());
                boolean blnMatch = m.matches();
                app.d(MessageBuilder.start("blnMatch = ").append(String.valueOf(blnMatch)).toString());
                if (blnMatch) {
                    app.d("match! found = true");
                    found = true;
                    break;
                }
                else if (str2.endsWith(".*"))
                {
                    // 前方一致
                    if (url.startsWith(str2.substring(0, str2.length() - 2))) {
                        found = true;
                        break;
                    }
                }
                else if (str2.startsWith(".*"))
                {
                    // 後方一致
                    if (url.endsWith(str2.substring(2))) {
                        found = true;
                        break;
                    }
                }
                else
                {
                    // 前方一致
                    if (url.startsWith(str2)) {
                        found = true;
                        break;
                    }
                }
                // ホストで完全一致
                if (str2.equals(host)) {
                    found = true;
                    break;
                }
            }
            if (!found)
            {
                launch = true;
                AppLogger.logger.log(StringUtils.concat("not found in white list = ", url));
            }
        }

        if (null != linkMode)
        {
            switch (linkMode)
            {
                case FORCE2BROWSER:
                    launch = true;
                    AppLogger.logger.log("force launch browser : " + uri);
                    break;
                case HTTP2BROWSER:
                {
                    String scheme = uri.getScheme();
                    if (scheme.equals("http")) {
                        AppLogger.logger.log("found http, launch browser : " + uri);
                        launch = true;
                    }
                    break;
                }
                default:
                    break;
            }
        }

        if (launch && DeepLinkRouter.openInBrowser(context, uri)) {
            AppLogger.logger.log("launch browser : " + uri);
            return true;
        }

        return false;
    }

    /**
     * Needs webView and both buttons set by bindView; each arrow is enabled exactly when the
     * WebView history allows that direction.
     */
    public final void updateNavButtons() {
        // フッターの戻る・進むボタンの状態設定
        if(webView.canGoForward()) {
            forwardButton.setEnabled(true);
        } else {
            forwardButton.setEnabled(false);
        }

        if(webView.canGoBack()) {
            backButton.setEnabled(true);
        } else {
            backButton.setEnabled(false);
        }
    }

}
