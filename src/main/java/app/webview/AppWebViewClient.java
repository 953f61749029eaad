/*
 * Decides, for each navigation in an app WebView, whether the app handles the URL itself or lets
 * the WebView load it, and tracks load state for the owning BaseWebFragment. Both
 * shouldOverrideUrlLoading overloads feed handleUrl, which tries its rules in a fixed order: a
 * title-based override, a close URL, login URLs, query-flag actions, billing flows, then tel,
 * mailto, PDF, browser, deep-link and new-fragment dispatch. onPageStarted resets loadSucceeded
 * and records currentUrl. The error callbacks clear loadSucceeded only for that URL, and
 * onPageFinished then shows or hides the fragment's error view and dialog and clears currentUrl.
 */
package app.webview;

import app.logging.AppLogger;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.billing.BillingHelper;
import app.callbacks.ActivityCallbacks;
import app.callbacks.SplashHost;
import app.deeplink.AppConfig;
import app.deeplink.DeepLinkRouter;
import app.deeplink.DialogHelper;
import app.feed.NavigationFragment;
import app.ui.handlers.StaticDialogClickListener;
import jp.fanpla.app.R;
import network.ApiClientConfig.ApiType;

public final class AppWebViewClient extends WebViewClient {
    public final BaseWebFragment webFragment;
    /**
     * Starts true and is reset by each onPageStarted. handleLoadFailure clears it, and
     * onPageFinished reads it to choose between the normal and error screens.
     */
    public boolean loadSucceeded = true;
    /**
     * URL of the page in flight, set in onPageStarted and nulled in onPageFinished. Errors are
     * counted only while it equals their URL.
     */
    public String currentUrl = null;
    /**
     * Passed unchanged to each WebViewFragment this client creates for followed links.
     */
    public final ApiType navigator;
    public final boolean isModal;
    /**
     * Holds the R.id.title TextView that onPageFinished fills with the page title.
     */
    public final ViewGroup rootView;

    public AppWebViewClient(BaseWebFragment webFragment, ApiType navigator, boolean isModal, ViewGroup rootView) {
        this.webFragment = webFragment;
        this.navigator = navigator;
        this.isModal = isModal;
        this.rootView = rootView;
    }

    public final void handleLoadFailure(Uri uri) {
        if (uri.toString().equals(this.currentUrl)) {
            AppLogger.LOG.debug("load page failed : " + this.currentUrl, new Object[0]);
            this.loadSucceeded = false;
        }
    }

    /**
     * Returns true when the app consumed the URL and the WebView must not load it, false to let
     * the WebView load it. The first rule that matches wins, so reordering the blocks changes
     * behaviour.
     */
    public final boolean handleUrl(Uri url) {
        // The fragment can force the outcome: "no" lets the WebView load, "yes" swallows the URL,
        // and null or any other value falls through to the later rules.
        String title = webFragment.resolveTitle(url.toString());
        if (title != null) {
            if (title.equals("no")) {
                return false;
            }
            if (title.equals("yes")) {
                return true;
            }
        }
        // The close URL is honoured only under a SplashHost activity. Elsewhere it falls through
        // to the later checks.
        if (webFragment.getActivity() instanceof SplashHost && url.toString().startsWith("http://artistappwebviewclose/")) {
            AppLogger.LOG.debug("WebView Close url: " + url, new Object[0]);
            String urlStr = url.toString();
            String sns_uid_str = "";
            // Takes everything after the last "sns_uid=", including any later parameters. For
            // example "...?a=1&sns_uid=42&b=2" yields "42&b=2", and a URL without the marker
            // passes "".
            if (!TextUtils.isEmpty(urlStr) && urlStr.indexOf("sns_uid=") >= 0) {
                String[] tmpUrl = urlStr.split("sns_uid=", 0);
                if (1 < tmpUrl.length) {
                    sns_uid_str = tmpUrl[tmpUrl.length - 1];
                }
            }
            ((SplashHost) webFragment.getActivity()).onUrlChanged(sns_uid_str);
            return true;
        }
        // Ends true when the URL contains either login path together with a "?url=" part (split
        // gives two or more pieces), or when it contains "fanplaapp_login=1". A bare login path
        // without "?url=" is not a login session.
        boolean isLoginSession = false;
        String isLoginUrl = url.toString();
        if (!TextUtils.isEmpty(isLoginUrl)) {
            isLoginSession = true;
            if (isLoginUrl.contains("https://secure.portal.example/fanplaapp/1/login/") && 1 < isLoginUrl.split("\\?url=", 0).length) {
                // pass
            } else {
                // The second login path is built from the current artist's serviceCode and siteId
                // taken from AppConfig.
                if (isLoginUrl.contains(String.format("https://secure.portal.example/%s/%s/login/", AppConfig.getArtistDetail().serviceCode, AppConfig.getArtistDetail().siteId)) && 1 < isLoginUrl.split("\\?url=", 0).length) {
                    // pass
                } else {
                    isLoginSession = isLoginUrl.contains("fanplaapp_login=1");
                }
            }
        }
        String ixstrText;
        String urlStr;
        // Only SplashHost activities consume login URLs here. Elsewhere, or with loginRedirect set
        // and no SplashHost, control drops to the scheme dispatch below.
        if (isLoginSession) {
            boolean spLoadUrl = webFragment.loginRedirect;
            boolean isSplashHost = webFragment.getActivity() instanceof SplashHost;
            String url_str = "";
            BaseWebFragment baseWebFragment;
            if (spLoadUrl) {
                if (isSplashHost) {
                    webFragment.loginRedirect = false;
                    String urlStr2 = url.toString().contains("?") ? url.toString().substring(url.toString().indexOf("?")) : "";
                    if (TextUtils.isEmpty(urlStr2)) {
                        urlStr2 = url_str;
                    }
                    SplashHost sh = (SplashHost) webFragment.getActivity();
                    baseWebFragment = webFragment;
                    sh.showRedirectFragment(baseWebFragment, "myapp:///ticketsdk/ipass_login/fanplaapp" + urlStr2);
                    return true;
                }
            } else if (isSplashHost) {
                // Without a pending login redirect, the splash host is told about the change with
                // an empty uid.
                String sns_uid_str = "";
                ((SplashHost) webFragment.getActivity()).onUrlChanged(sns_uid_str);
                return true;
            }
        } else {
            urlStr = url.toString();
            boolean menuUrlBool = false;

            // Exact equality is used here, so only the bare login page, with no query, is swapped
            // for the menu page loaded with the session.
            if (!TextUtils.isEmpty(urlStr) &&
                    (urlStr.equals("https://secure.portal.example/fanplaapp/1/login/") ||
                            urlStr.equals(String.format("https://secure.portal.example/%s/%s/login/",
                                    AppConfig.getArtistDetail().serviceCode, AppConfig.getArtistDetail().siteId)) ||
                            urlStr.contains("fanplaapp_login=1")))
                menuUrlBool = true;


            if (menuUrlBool) {
                webFragment.getActivity().getApplicationContext();
                // Swaps the menu URL's host for AppConfig.getClubHost, which is given the default
                // host.
                String menuUrl = "https://club.portal.example/menu/fanplaapp".replace("https://club.portal.example", AppConfig.getClubHost("https://club.portal.example"));
                webFragment.loadUrlWithSession(menuUrl);
                return true;
            } else {
                ixstrText = url.toString();
                if (!TextUtils.isEmpty(ixstrText)) {
                    boolean appLoginBool = false;
                    // Each flag check runs only when its fragment state test passes. Because the
                    // pattern has ".*" on both sides, matches() acts as a substring search, so
                    // "xapp_login=10" also matches.
                    if (webFragment.isTicketPage()) {
                        String appLoginUrlRegex = ".*app_login=1.*";
                        Pattern pattern = Pattern.compile(appLoginUrlRegex);
                        Matcher matcher = pattern.matcher(ixstrText);
                        appLoginBool = matcher.matches();
                    }
                    if (appLoginBool) {
                        webFragment.onTapLogin();
                        return true;
                    }
                }
                ixstrText = url.toString();
                if (!TextUtils.isEmpty(ixstrText)) {
                    boolean isShowTicket = false;
                    // "app_show_ticket=1" triggers onErrorReceived, but only when shouldShowKnob
                    // holds.
                    if (webFragment.shouldShowKnob()) {
                        String appShowTicketUrlRegex = ".*app_show_ticket=1.*";
                        Pattern pattern = Pattern.compile(appShowTicketUrlRegex);
                        Matcher matcher = pattern.matcher(ixstrText);
                        isShowTicket = matcher.matches();
                    }
                    if (isShowTicket) {
                        webFragment.onErrorReceived();
                        return true;
                    }
                }
                ixstrText = url.toString();
                if (!TextUtils.isEmpty(ixstrText)) {
                    boolean isLoadPage = false;
                    // "app_push_settings=1" refreshes the fragment content under the same
                    // shouldShowKnob gate.
                    if (webFragment.shouldShowKnob()) {
                        String loadPageUrlRegex = ".*app_push_settings=1.*";
                        Pattern pattern = Pattern.compile(loadPageUrlRegex);
                        Matcher matcher = pattern.matcher(ixstrText);
                        isLoadPage = matcher.matches();
                    }
                    if (isLoadPage) {
                        webFragment.refreshContent();
                        return true;
                    }
                }
                ixstrText = url.toString();
                if (!TextUtils.isEmpty(ixstrText)) {
                    boolean appArtistBool = false;
                    // "app_artist_select=1" goes to onShowHome, but only when the fragment reports
                    // isLoginRequired.
                    if (webFragment.isLoginRequired()) {
                        String appArtistUrlRegex = ".*app_artist_select=1.*";
                        Pattern pattern = Pattern.compile(appArtistUrlRegex);
                        Matcher matcher = pattern.matcher(ixstrText);
                        appArtistBool = matcher.matches();
                    }
                    if (appArtistBool) {
                        webFragment.onShowHome();
                        return true;
                    }
                }
                boolean bCheck = false;
                urlStr = url.toString();
                if (!TextUtils.isEmpty(urlStr)) {
                    String artistId = null;
                    // Uri.getQueryParameter throws for opaque URIs such as mailto:. The catch
                    // leaves artistId null, so the check fails and dispatch continues.
                    try {
                        artistId = url.getQueryParameter("selected_artist_app_id");
                    } catch (Exception ignored) {
                    }
                    if (!TextUtils.isEmpty(artistId) && webFragment.isOnlineOnly()) {
                        bCheck = true;
                    }
                }
                // Re-reads the parameter to hand the selected artist id to the fragment.
                if (bCheck) {
                    String artistId = null;
                    try {
                        artistId = url.getQueryParameter("selected_artist_app_id");
                    } catch (Exception ignored) {
                    }
                    webFragment.onPageUrlChanged(artistId);
                    return true;
                }
                String bCheckUrl = "";
                ixstrText = url.toString();
                // A subscribe URL needs a billingHelper and a non-empty product_id before the
                // "subscribe=1" substring test runs.
                boolean isSubscribeUrl = !TextUtils.isEmpty(ixstrText) && webFragment.billingHelper != null && !TextUtils.isEmpty(getProductId(url));

                if (isSubscribeUrl) {
                    String subscribeUrlRegex = ".*subscribe=1.*";
                    Pattern pp = Pattern.compile(subscribeUrlRegex);
                    Matcher mm = pp.matcher(url.toString());
                    isSubscribeUrl = mm.matches();
                }
                if (isSubscribeUrl) {
                    // Loading is shown first. Then productId and urlAfterRegistered ("" when
                    // "url_after_registerd" is absent) are set on the shared BillingHelper before
                    // its host starts subscribeFlow.
                    BaseWebFragment.showLoading(webFragment);
                    String product_id = getProductId(url);
                    String url_after_reg = bCheckUrl;
                    try {
                        url_after_reg = url.getQueryParameter("url_after_registerd");
                        if (url_after_reg == null) {
                            url_after_reg = bCheckUrl;
                        }
                    } catch (Exception ignored) {
                    }
                    BillingHelper billingHelper = webFragment.billingHelper;
                    billingHelper.productId = product_id;
                    billingHelper.urlAfterRegistered = url_after_reg;
                    billingHelper.host.startFlow(billingHelper.subscribeFlow);
                    return true;
                }
                ixstrText = url.toString();
                // Mirrors the subscribe check. A URL carrying both subscribe=1 and restore=1 only
                // starts the subscribe flow, because that branch returns first.
                boolean isRestoreUrl = !TextUtils.isEmpty(ixstrText) && webFragment.billingHelper != null && !TextUtils.isEmpty(getProductId(url));

                if (isRestoreUrl) {
                    String restoreUrlRegex = ".*restore=1.*";
                    Pattern pp = Pattern.compile(restoreUrlRegex);
                    Matcher mm = pp.matcher(url.toString());
                    isRestoreUrl = mm.matches();
                }
                if (isRestoreUrl) {
                    BaseWebFragment.showLoading(webFragment);
                    String product_id = getProductId(url);
                    String url_after_reg = bCheckUrl;
                    try {
                        url_after_reg = url.getQueryParameter("url_after_registerd");
                        if (url_after_reg == null) {
                            url_after_reg = bCheckUrl;
                        }
                    } catch (Exception ignored) {
                    }
                    BillingHelper billingHelper = webFragment.billingHelper;
                    billingHelper.productId = product_id;
                    billingHelper.urlAfterRegistered = url_after_reg;
                    billingHelper.host.startFlow(billingHelper.restoreFlow);
                    return true;
                }
            }
        }
        // Reached by every URL not consumed above. The activity is notified before the
        // scheme-based dispatch.
        if (webFragment.getActivity() instanceof ActivityCallbacks) {
            ((ActivityCallbacks) webFragment.getActivity()).onUrlLoading();
        }
        String urlScheme = url.getScheme();
        if (urlScheme.equals("tel")) {
            // Drops the four-character "tel:" prefix: "tel:0312345678" gives "0312345678".
            final String phoneNumber = url.toString().substring(4);
            // A result of 0 is PackageManager.PERMISSION_GRANTED, so a confirm dialog is shown.
            // Otherwise the number is kept on the fragment and CALL_PHONE is requested with
            // request code 1.
            if (ContextCompat.checkSelfPermission(webFragment.getContext(),
                    Manifest.permission.CALL_PHONE) == 0) {
                DialogHelper.showCallConfirmDialog(webFragment.getContext(), phoneNumber,
                        new ExternalLinkDialogListener(this, phoneNumber));
            } else {
                webFragment.phoneNumber = phoneNumber;
                webFragment.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
            }
            return true;
        } else if (urlScheme.equals("mailto")) {
            Context appCtx = webFragment.getContext();
            // mailto URIs go out as ACTION_SENDTO through DeepLinkRouter.launchActivity.
            DeepLinkRouter.launchActivity(appCtx, new Intent(Intent.ACTION_SENDTO, url));
            return true;
        } else if (url.toString().endsWith(".pdf") ) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(url, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                webFragment.startActivity(intent);
            } catch (Exception ignore) {
            }
            return true;
        } else if (BaseWebFragment.shouldLaunchBrowser(webFragment.getContext(), webFragment.whiteList, url, webFragment.linkMode)) {
            return true;
        } else if (DeepLinkRouter.matchSchemeIndex(url.toString()) != -1) {
            DeepLinkRouter.routeUrl(webFragment.getContext(), url.toString());
            return true;
        } else if (webFragment.isFanplaPage()) {
            String targetUrl = url.toString();
            WebViewFragment nextFragment = WebViewFragment.newInstance(targetUrl, null, navigator, isModal);
            webFragment.presentFragment(nextFragment, NavigationFragment.Transition2.SLIDE_BOTTOM, false);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // After a redirect, the back stack is cleared once. updateNavButtons runs afterwards so
        // the buttons reflect the cleared history.
        if (webFragment.redirected) {
            webFragment.redirected = false;
            webFragment.webView.clearHistory();
        }
        webFragment.updateNavButtons();
        String title = view.getTitle();
        if (!TextUtils.isEmpty(title)) {
            TextView titleText = (TextView) rootView.findViewById(R.id.title);
            if (webFragment.getActivity() != null) {
                webFragment.getActivity().getApplicationContext();
                // A title equal to the menu URL, after the host swap, is shown as "MY PAGE"
                // instead.
                String myPageUrl = "https://club.portal.example/menu/fanplaapp".replace("https://club.portal.example", AppConfig.getClubHost("https://club.portal.example"));
                if (title.equals(myPageUrl))
                    title = "MY PAGE";
            }
            titleText.setText(title);
        }

        // The error view, the pending flag and the network-error dialog all follow loadSucceeded,
        // which the error callbacks may have cleared during this load.
        if (loadSucceeded) {
            // for error screen
            webFragment.pending = false;
            if (webFragment.errorView != null) {
                webFragment.errorView.setVisibility(View.GONE);
            }
        } else {
            // for error screen
            webFragment.pending = true;
            if (webFragment.errorView != null) {
                webFragment.errorView.setVisibility(View.VISIBLE);
            }
            webFragment.showConfirmDialog(R.string.dialog_network_error_title,
                    R.string.dialog_network_error_msg, R.string.dialog_error_btn_close, StaticDialogClickListener.mBaseWebDialogDismissListener);
        }
        // Clearing currentUrl makes errors that arrive after this point ignored until the next
        // onPageStarted.
        currentUrl = null;
        webFragment.onWebViewReady();
        BaseWebFragment.hideLoading(webFragment);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        webFragment.updateNavButtons();
        // Reset before this load's error callbacks can fire, so an earlier failure does not carry
        // over.
        this.loadSucceeded = true;
        this.currentUrl = url;
        BaseWebFragment.showLoading(webFragment);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Both overloads delegate to handleUrl: this one receives a WebResourceRequest, the string
        // one parses its URL.
        return handleUrl(request.getUrl());
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrl(Uri.parse(url));
    }

    /**
     * Returns "" when product_id is absent or the URI is opaque, never null, so callers can test
     * it with TextUtils.isEmpty.
     */
    public final String getProductId(Uri url) {
        String bCheckUrl = "";
        String product_id = bCheckUrl;
        try {
            product_id = url.getQueryParameter("product_id");
            if (product_id == null) {
                product_id = bCheckUrl;
            }
        } catch (Exception ignored) {
        }
        return product_id;
    }

    @Override
    @Deprecated
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        AppLogger.LOG.error("onReceivedError failingUrl: " + failingUrl + ", description: " + description, new Object[0]);
        // The legacy callback reports a failing URL string. It is parsed and matched against
        // currentUrl like the others.
        handleLoadFailure(Uri.parse(failingUrl));
    }


    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        AppLogger.LOG.error("onReceivedError url: " + request.getUrl() + ", error: " + error.getDescription(),
                new Object[0]);
        // The request URL is compared with currentUrl, so only a failure of the page itself marks
        // the load as failed.
        handleLoadFailure(request.getUrl());
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request,
                                    WebResourceResponse errorResponse) {
        // HTTP error responses are only logged and leave loadSucceeded unchanged, so an error
        // status page still counts as loaded.
        AppLogger.LOG.error("onReceivedHttpError url: " + request.getUrl() + ", errorResponse: "
                + errorResponse.getReasonPhrase(), new Object[0]);
    }

    @Override
    public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler,
                                          String host, String realm) {
        // Every HTTP authentication request is cancelled without prompting.
        handler.cancel();
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The load is cancelled, and the failure counts only when the error's URL equals
        // currentUrl.
        handler.cancel();
        handleLoadFailure(Uri.parse(error.getUrl()));
    }

    @Override
    public final void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        // Login requests are only logged and nothing else is done with them.
        AppLogger.LOG.debug("onReceivedLoginRequest realm: " + realm, new Object[0]);
    }
}
