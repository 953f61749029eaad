/*
 * Base for pages that open links. handleUrl stops when BaseWebFragment.shouldLaunchBrowser returns
 * true; otherwise it routes the link by the code from DeepLinkRouter.classifyUrl to a ticket
 * modal, a web view with a scheme prefix stripped, or a web view with the URL as given.
 * resetArguments gives ContainerFragment a fresh argument Bundle to merge its own arguments into.
 */
package app.feed;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import java.util.List;

import app.scheme.UrlSchemes;
import network.ApiClientConfig.ApiType;
import app.deeplink.AppConfig;
import app.deeplink.DeepLinkRouter;
import app.ui.ResettableArguments;
import app.webview.BaseWebFragment;
import app.webview.TicketWebFragment2;
import app.webview.WebViewFragment;
import timber.log.Timber;

public abstract class UrlFragment extends PendingSchemeFragment implements ResettableArguments {

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void resetArguments() {
        setArguments(new Bundle());
    }

    public void onUrlFinished() {
    }

    public final void handleUrl(String url, String urlParam) {
        // Null, empty and "#" links are ignored.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.equals("#")) {
            return;
        }

        Uri uri = Uri.parse(url);
        List<String> linkUrlList = AppConfig.getWhiteList();
        if (!BaseWebFragment.shouldLaunchBrowser(getActivity(), linkUrlList, uri, null)) {
            int urlHandleType = DeepLinkRouter.classifyUrl(url);
            int schemaIndex = DeepLinkRouter.matchSchemeIndex(url);
            // Code 0 opens a ticket modal, 1 presents a stripped URL without back stack, -1
            // presents the full URL with its param as an overlay with back stack, and any other
            // code is only logged.
            if (0 == urlHandleType) {
                DeepLinkRouter.openTicketModal(getContext(), url, TicketWebFragment2.ToolBarType.DEFAULT);
            } else if (1 == urlHandleType) {
                // schemaIndex selects the prefix in UrlSchemes.webUrlPrefixes, and replace removes
                // every occurrence of it.
                String webviewUrl = url.replace(UrlSchemes.webUrlPrefixes.get(schemaIndex), "");
                Fragment fragment = WebViewFragment.newInstance(webviewUrl, null, ApiType.ARTIST, false);
                presentFragment(fragment, Transition2.SLIDE_BOTTOM, false);
            } else if (-1 == urlHandleType) {
                Fragment fragment = WebViewFragment.newInstance(url, urlParam, ApiType.ARTIST, false);
                presentFragment(fragment, Transition2.SLIDE_BOTTOM, true);
            } else {
                Timber.e("Url scheme only. result url:" + url);
            }
        }
    }
}
