/*
 * Plain web view screen built on BaseWebFragment: it inflates its layout, passes the movie, web,
 * scroll and toolbar views to bindView, and attaches an update button listener. newInstance packs
 * the URL, redirect URL, API type and button visibility into the arguments. The remaining
 * overrides answer false or do nothing, so knob, ticket, login and online-only behaviour stay off.
 */
package app.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import jp.fanpla.app.R;

import network.ApiClientConfig;
import app.databinding.MovieWebViewBindingBase;
import app.ui.ClickListener;

public class WebViewFragment extends BaseWebFragment {

    public MovieWebViewBindingBase binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // The binding is created before any of its views are read, so this must stay the first
        // step.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_web_view, container, false);

        progressView = binding.nowLoadingView;
        bindView(savedInstanceState,
                binding.movieView,
                binding.webView,
                binding.scrollView,
                binding.toolbar);

        binding.updateButton.setOnClickListener(new ClickListener(this, 7));

        return binding.getRoot();
    }

    /**
     * 新しい WebViewFragment を作成する。
     */
    public static WebViewFragment newInstance(String url, String redirectUrl,
                                              ApiClientConfig.ApiType apiType, boolean isBtnVisible) {

        WebViewFragment fragment = new WebViewFragment();
        // The second argument is true and the link mode is NONE for every instance made here.
        Bundle args = BaseWebFragment.createArgs(url, true, BaseWebFragment.LinkMode.NONE,
                redirectUrl, apiType, isBtnVisible);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public boolean shouldShowKnob() {
        return false;
    }

    @Override
    public boolean isFanplaPage() {
        return false;
    }

    @Override
    public void prepareClose() {
    }

    @Override
    public void onTapLogin() {
    }

    @Override
    public void onErrorReceived() {
    }

    @Override
    public void refreshContent() {
    }

    @Override
    public boolean isTicketPage() {
        return false;
    }

    @Override
    public boolean isLoginRequired() {
        return false;
    }

    @Override
    public boolean isOnlineOnly() {
        return false;
    }

    @Override
    public void onPageUrlChanged(String url) {
    }

    @Override
    public void onShowHome() {
    }

}
