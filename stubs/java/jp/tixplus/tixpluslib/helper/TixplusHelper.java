/*
 * Stand-in for the ticket library's jp.tixplus.tixpluslib.helper.TixplusHelper (the library is not
 * served). Only the members the app calls: it puts a plain WebView into the container the app hands
 * over, turns the library's command URLs (myapp:///ticketsdk/<command>/<app>?query) into pages under
 * the ticket site's base URL, tells the load listener after each page and the plugin listener when a
 * page navigates to a myapp:///ticketsdk/result/... URL.
 *
 * Base URL setting: the system property "fanpla.api.base" (the one AppConfig's API clients read), when
 * set, replaces the base URL the app passes, so a test run loads the pages from the stand-in server.
 */
package jp.tixplus.tixpluslib.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

public class TixplusHelper {

    public static final String BASE_URL_PROPERTY = "fanpla.api.base";

    /** Project code set by the app on each resume; sent with every page request. */
    public static String projectCode = "";

    /** URL the delayed stamp-ticket sync posts to, as last registered by the app. */
    public static String stampDelayUrl;

    public final Context context;
    /** Manager the library would show its own fragments and dialogs with; null for the plain helper. */
    public final FragmentManager fragmentManager;

    public TixplusHelperInterface.OnLoadInterface onLoadInterface;
    public TixplusHelperInterface.PluginInterface pluginInterface;

    public WebView webView;
    public View progressView;
    public Point scrollTo;
    public String baseUrl = "";
    public String lang = "";
    public String version = "";
    public String appId = "";

    public TixplusHelper(Context context) {
        this(null, context);
    }

    public TixplusHelper(FragmentManager fragmentManager, Context context) {
        this.fragmentManager = fragmentManager;
        this.context = context;
    }

    public void setOnLoadInterface(TixplusHelperInterface.OnLoadInterface onLoadInterface) {
        this.onLoadInterface = onLoadInterface;
    }

    /** The last listener set wins. */
    public void setPluginInterface(TixplusHelperInterface.PluginInterface pluginInterface) {
        this.pluginInterface = pluginInterface;
    }

    public void setValueProjectCode(String code) {
        projectCode = code == null ? "" : code;
    }

    /**
     * Registers the URL the delayed stamp-ticket sync posts to. The stand-in records no stamps
     * offline, so there is nothing waiting to be sent; it never blocks or touches the network here.
     */
    public void stampTicketsDelay(String url) {
        stampDelayUrl = url;
    }

    /** The stand-in starts no activities of its own, so there is no result to forward. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Replaces this helper's web view in the container with a new one and loads the URL.
     *
     * @param container    the view the web view fills
     * @param progressView shown while a page loads; may be null
     * @param scale        text zoom, 1.0 for 100 %
     * @param scroll       position scrolled to after each page has loaded
     * @param baseUrl      the ticket site; empty when the caller had no activity
     */
    public void openWebView(ViewGroup container, View progressView, String url, float scale, Point scroll,
                            String baseUrl, String lang, String version, String appId) {
        this.progressView = progressView;
        this.scrollTo = scroll;
        this.baseUrl = baseUrl == null ? "" : baseUrl;
        this.lang = lang;
        this.version = version;
        this.appId = appId;

        if (webView != null && webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView = new WebView(container.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setTextZoom(Math.round(scale * 100));
        webView.setWebViewClient(new Client());
        container.addView(webView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        load(url);
    }

    /** Loads the page again. */
    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    void load(String url) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept-Language", lang == null ? "" : lang);
        headers.put("X-Tixplus-App-Id", appId == null ? "" : appId);
        headers.put("X-Tixplus-Project", projectCode);
        headers.put("X-Tixplus-Version", version == null ? "" : version);
        webView.loadUrl(resolve(url), headers);
    }

    /** The base URL pages are loaded from: the setting when set, else the one the app passed. */
    public String base() {
        String setting = System.getProperty(BASE_URL_PROPERTY);
        String base = TextUtils.isEmpty(setting) ? baseUrl : setting;
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    /**
     * http(s) URLs are loaded as they are. myapp:///ticketsdk/cmd/app?q and myapp://ticketsdk/cmd?q
     * become base/ticketsdk/cmd/app?q and base/ticketsdk/cmd?q; any other scheme (the app's own
     * deep links) becomes base/ticketsdk/open?url=<the URL>.
     */
    public String resolve(String url) {
        if (url == null) {
            url = "";
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return url;
        }
        if ("myapp".equals(scheme)) {
            String host = uri.getHost();
            String path = uri.getPath() == null ? "" : uri.getPath();
            String query = uri.getEncodedQuery();
            return base() + (TextUtils.isEmpty(host) ? "" : "/" + host) + path
                    + (TextUtils.isEmpty(query) ? "" : "?" + query);
        }
        return base() + "/ticketsdk/open?url=" + Uri.encode(url);
    }

    static boolean isResult(Uri uri) {
        String path = uri.getPath();
        return "myapp".equals(uri.getScheme()) && path != null
                && (path.startsWith("/ticketsdk/result/") || path.startsWith("/result/"));
    }

    final class Client extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handle(request.getUrl());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handle(Uri.parse(url));
        }

        boolean handle(Uri uri) {
            if (isResult(uri)) {
                if (pluginInterface != null) {
                    pluginInterface.onPluginResult(uri.toString());
                }
                return true;
            }
            if ("myapp".equals(uri.getScheme())) {
                load(uri.toString());
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (progressView != null) {
                progressView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (progressView != null) {
                progressView.setVisibility(View.GONE);
            }
            if (scrollTo != null) {
                view.scrollTo(scrollTo.x, scrollTo.y);
            }
            if (onLoadInterface != null) {
                onLoadInterface.pageLoaded();
            }
        }
    }
}
