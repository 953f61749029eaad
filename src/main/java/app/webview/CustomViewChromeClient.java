/*
 * Shows the page's full-screen views, such as video, on top of the fragment and restores the page
 * afterwards. onShowCustomView stores the view in the fragment's overlayView, hides the WebView
 * and shows containerView. onHideCustomView reverses this and clears overlayView, which is what
 * lets the next show request through. While full screen, orientation follows the sensor, and it
 * returns to portrait afterwards.
 */
package app.webview;

import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

public final class CustomViewChromeClient extends WebChromeClient {
    public final BaseWebFragment fragment;
    public final WebView webView;

    public CustomViewChromeClient(BaseWebFragment fragment, WebView webView) {
        super();
        this.fragment = fragment;
        this.webView = webView;
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        BaseWebFragment parent = fragment;
        parent.containerView.removeView(parent.overlayView);
        // The member page's container is the window's decor view, which stays shown.
        if (parent.containerView != webView.getRootView()) {
            parent.containerView.setVisibility(View.GONE);
        }
        // Clearing the field re-arms the guard in onShowCustomView; if it stayed set, every later
        // request would be refused.
        parent.overlayView = null;
        webView.setVisibility(View.VISIBLE);
        try {
            parent.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 縦向きに戻す
        } catch (IllegalStateException e) {
            // Activity から切り離されている場合は何もしない
        }
    }

    @Override
    public void onShowCustomView(final View view, final CustomViewCallback callback) {
        BaseWebFragment parent = fragment;
        // Only one overlay is allowed at a time: a second request is answered by telling the page
        // its view is already hidden, and the current overlay stays in place.
        if (parent.overlayView != null) {
            callback.onCustomViewHidden();
            return;
        }

        try {
            // センサーに合わせて画面を回転させる
            parent.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } catch (IllegalStateException e) {
            // Activity から切り離されている場合は何もしない
        }
        view.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER));
        parent.overlayView = view;
        parent.containerView.bringToFront();
        webView.setVisibility(View.GONE);
        parent.containerView.setVisibility(View.VISIBLE);
        parent.containerView.addView(view);
    }
}
