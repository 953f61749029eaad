/*
 * Screen for the user's own tickets: it supplies a fixed request URI and base address to the
 * inherited ticket web view, opens that web view when login becomes true, and ignores refresh,
 * retry and logout events.
 */
package app.webview;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.databinding.WebViewToolBarBindingBase;
import app.callbacks.FragmentCallback;
import page.PageStateListener;

public class TicketMyPageFragment extends TicketWebFragment implements FragmentCallback, PageStateListener {

    @Override
    @NonNull
    public String getWebViewParam() {
        getActivity().getApplicationContext();
        return "https://ticket.example";
    }

    @Override
    @NonNull
    public Uri getRequestUri() {
        return Uri.parse("myapp:///ticketsdk/myticket/fanplaapp");
    }

    @Override
    public void hideToolbar(@NonNull final WebViewToolBarBindingBase toolbar) {
        super.hideToolbar(toolbar);
    }

    @Override
    public void onRefreshChanged(boolean isLogin) {
    }

    @Override
    public void onLoginChanged(final boolean loggedIn) {
        if (loggedIn) {
            openTicketWebView();
        }
    }

    @Override
    public void onRetry() {
        // Not Implemented
    }

    @Override
    public void resetArguments() {
        // Replaces any existing arguments with a bundle holding only mUri, set to the same address
        // that getRequestUri returns.
        Bundle bundle = new Bundle();
        bundle.putString("mUri", "myapp:///ticketsdk/myticket/fanplaapp");
        setArguments(bundle);
    }

    @Override
    public void onLogout() {
    }
}
