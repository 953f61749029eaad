/*
 * Routes toolbar clicks on a base web fragment by type code: 0 and 1 close the web view, 2 and 3
 * step back or forward in history, and any other code reloads the page.
 */
package app.webview;

import app.logging.AppLogger;

import android.view.View;

import timber.log.Timber;

/**
 * WebViewのToolBarレイアウトに設定されているクリックリスナー
 */
public final class WebToolbarClickListener implements View.OnClickListener {

    public final int type;
    public final BaseWebFragment owner;

    public WebToolbarClickListener(BaseWebFragment fragment, int type) {
        this.type = type;
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        final BaseWebFragment fragment = owner;
        switch (type) {
            case 0:
                AppLogger.LOGGER.log("closeButton click!");
                fragment.finishWebView();
                return;
            case 1:
                AppLogger.LOGGER.log("closeKnob click!");
                fragment.finishWebView();
                return;
            case 2:
                AppLogger.LOGGER.log("arrowUndo click!");
                // Navigation only happens when history allows it, so a click with nothing to go
                // back to does nothing beyond logging.
                if (fragment.webView.canGoBack()) {
                    AppLogger.LOGGER.log("arrowUndo back!");
                    fragment.webView.goBack();
                }
                return;
            case 3:
                AppLogger.LOGGER.log("arrowRedo click!");
                if (fragment.webView.canGoForward()) {
                    AppLogger.LOGGER.log("arrowRedo forward!");
                    fragment.webView.goForward();
                }
                return;
            default:
                // Every code above 3, and any negative code, reaches this reload.
                Timber.d("btnUpdate click!");
                fragment.reloadPage();
                return;
        }
    }
}
