/*
 * Web screen that opens the URL given in its arguments through the ticket SDK helper and shares
 * login state with its child fragment. PluginResultListener and PageLoadedListener read and write
 * childFragment and reloadPending, so a login result can make the child refresh after the
 * following page load. The toolbar is set up as modal or not from the arguments.
 */
package app.webview;

import app.logging.AppLogger;

import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import jp.fanpla.app.R;
import jp.tixplus.tixpluslib.helper.TixplusHelper;

import app.databinding.WebViewToolBarBinding;
import app.databinding.WebToolBarViews;
import app.deeplink.AppConfig;
import app.feed.NavigationFragment;
import app.callbacks.ArtistPage;

public class RedirectWebFragment extends NavigationFragment implements ArtistPage {

    /**
     * Parsed from the load_url argument only on first creation and only if not already set; the
     * page loaded below is read from the arguments again instead.
     */
    public Uri loadUri;

    public WebViewToolBarBinding binding;
    public TixplusHelper helper;

    /**
     * Set by PluginResultListener after login and cleared by PageLoadedListener after the next
     * load.
     */
    public boolean reloadPending = false;

    /**
     * Child screen that is notified on login; it may be null, and the listeners check its type
     * before using it.
     */
    public Fragment childFragment = null;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_redirect_web_view, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Non-modal by default, and the argument is only read on first creation, so a restored
        // screen shows the non-modal toolbar.
        boolean isModal = false;

        if (savedInstanceState == null) {
            if (getArguments() != null) {

                if (loadUri == null) {
                    String urlString = getArguments().getString("load_url");
                    if (!TextUtils.isEmpty(urlString)) {
                        AppLogger.LOGGER.log("url = " + urlString);
                        loadUri = Uri.parse(urlString);
                    }
                }

                isModal = getArguments().getBoolean("is_modal", false);
            }
        }

        // Created once per fragment instance, so a recreated view reuses the same helper and its
        // listeners.
        if (helper == null) {
            helper = new TixplusHelper(getFragmentManager(), getContext());
            helper.setOnLoadInterface(new PageLoadedListener(this));
            helper.setPluginInterface(new PluginResultListener(this));
        }

        AppConfig config = AppConfig.INSTANCE;

        // Falls back to an empty string when there are no arguments or no load_url key; Uri.parse
        // followed by toString gives back the same text.
        String loadUrl = Uri.parse(getArguments() != null
                && getArguments().containsKey("load_url") ?
                getArguments().getString("load_url") : "").toString();
        Point point = new Point(0, 0);
        // Activity 未アタッチ時はここで例外になる
        getActivity().getApplicationContext();
        helper.openWebView(binding.container,
                           null,
                           loadUrl,
                           1.0f,
                           point,
                           "https://ticket.example",
                           "ja",
                           "1.2.3",
                           "fanplaapp");

        WebToolBarViews shared = binding.toolBar.getViewWebFragmentToolBar();
        if (isModal) {
            shared.header.setVisibility(View.VISIBLE);
            shared.closeButton.setVisibility(View.VISIBLE);
            shared.arrowRedo.setVisibility(View.GONE);
            shared.closeButton.setOnClickListener(new ModalBackClickListener(this, 0));
            shared.header.setOnClickListener(new ModalBackClickListener(this, 1));
        } else {
            shared.modalKnob.setVisibility(View.GONE);
        }

        helper.setPluginInterface(new PluginResultListener(this));
    }

    @Override
    public boolean handleBackPress() {
        return false;
    }
}
