/*
 * A fragment that shows ticket web content through a TixplusHelper inside one of two inflated
 * containers. onViewCreated resolves a start URL from the arguments, hides the toolbar and calls
 * openTicketWebView. openTicketWebView creates the helper once, registers its listeners and
 * publishes it on MainActivity. The URL comes from the "mUri" argument, falling back to
 * initialUri. URLs containing "myticket" are replaced by a scheme URL pending in
 * SharedPreferences, or by a fixed default, and open in the web view layout's content area; all
 * others open in the my-page root. TicketWebPluginListener calls openTicketWebView again when the
 * plugin reports that the SMS step has finished.
 */
package app.webview;

import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.fanpla.app.R;
import jp.tixplus.tixpluslib.helper.TixplusHelper;

import app.databinding.LinearRootBaseBinding;
import app.databinding.WebViewToolBarBindingBase;
import app.feed.PendingSchemeFragment;
import app.feed.UrlFragment;
import app.callbacks.ArtistPage;
import timber.log.Timber;

public class TicketWebFragment extends UrlFragment implements ArtistPage {
    /**
     * Set only on a fresh start without saved state, and only while still null, from the
     * "initial_url_string" argument.
     */
    public Uri initialUri;
    public WebViewToolBarBindingBase webViewBinding;
    public LinearRootBaseBinding myPageBinding;
    public TixplusHelper ticketHelper;
    public LinearLayout webContainer;

    @Override
    public boolean handleBackPress() {
        // Returns true only when this instance is a TicketMyPageFragment, and false for any other
        // instance.
        return this instanceof TicketMyPageFragment;
    }

    @Override
    public void resetArguments() {
        Bundle b = new Bundle();
        // This replaces all existing arguments and drops "mUri", so openTicketWebView falls back
        // to initialUri, which onViewCreated reads from this key.
        b.putString("initial_url_string", "myapp://ticketsdk/cordova_js_android?oem=aaaaa&session_id=abc1243");
        setArguments(b);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        webViewBinding = (WebViewToolBarBindingBase) DataBindingUtil.inflate(inflater, R.layout.fragment_emtg_web_view, container, false);
        // Both layouts are inflated up front; the my-page layout sits over the web view layout,
        // and its root hosts non-myticket URLs.
        myPageBinding = (LinearRootBaseBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_my_page, (ViewGroup) webViewBinding.getRoot(), true);
        return webViewBinding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // After a state restore the argument is not read again, and initialUri keeps whatever
        // value the instance already holds.
        if (savedInstanceState == null) {
            if (initialUri == null && getArguments() != null) {
                String url = getArguments().getString("initial_url_string");
                if (!TextUtils.isEmpty(url)) {
                    Timber.d("url = " + url, new Object[0]);
                    initialUri = Uri.parse(url);
                }
            }
        }

        hideToolbar(webViewBinding);
        openTicketWebView();
    }

    @Override
    public void handleScheme(PendingSchemeFragment.SchemeType type, String scheme, String param) {
    }

    /**
     * Passed to openWebView as the web view parameter; subclasses can override this to supply a
     * value.
     */
    public String getWebViewParam() {
        return "";
    }

    public Uri getRequestUri() {
        final String uriStr;
        if (getArguments() != null && getArguments().containsKey("mUri")) {
            uriStr = getArguments().getString("mUri");
        } else {
            // A missing "mUri" yields an empty string; Uri.parse("") then gives a Uri whose
            // toString is "", which triggers the initialUri fallback.
            uriStr = "";
        }

        return Uri.parse(uriStr);
    }

    public void hideToolbar(WebViewToolBarBindingBase binding) {
        binding.toolbar.getViewWebFragmentToolBar().getRoot().setVisibility(View.GONE);
    }

    public final void openTicketWebView() {
        // The helper is created once per fragment instance. Later calls, such as those from the
        // plugin listener, reuse it and only reopen the web view.
        if (ticketHelper == null) {
            ticketHelper = new TixplusHelper(getFragmentManager(), getContext());
            ticketHelper.setOnLoadInterface(new NoopPageLoadListener());
            ticketHelper.setPluginInterface(new TicketWebPluginListener(this));
            ((MainActivity) getActivity()).mTixplusHelper = ticketHelper;

        }

        String url;
        url = getRequestUri().toString();
        // If both sources are empty, url stays "", so it fails the "myticket" check and opens in
        // the my-page container.
        if (TextUtils.isEmpty(url) && initialUri != null) {
            url = initialUri.toString();
        }

        // For "myticket" URLs the requested URL is discarded and replaced by the stored scheme URL
        // or by the default.
        if (url.contains("myticket")) {
            // A pending scheme URL is used once and then cleared.
            SharedPreferences pref = getContext().getSharedPreferences("Ticket", getContext().MODE_PRIVATE);
            url = pref.getString("ticket_scheme_url", null);

            Bundle bundle = new Bundle();
            if (url == null) {
                url = "myapp:///ticketsdk/myticket/fanplaapp";
            } else {
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("ticket_scheme_url", null);
                // Storing null removes the key, and commit writes synchronously, so the stored URL
                // is gone before the web view opens and is used only once.
                editor.commit();
            }

            webContainer = webViewBinding.contentLayout;
        } else {
            webContainer = myPageBinding.root;

        }

        // The arguments after url are fixed values passed through unchanged on every call.
        ticketHelper.openWebView(
                webContainer,
                null,
                url,
                1.0f,
                new Point(0, 0),
                getWebViewParam(),
                "ja",
                "1.2.3",
                "fanplaapp"
        );
    }
}
