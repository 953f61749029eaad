/*
 * Reacts to plugin callbacks from the ticket SDK helper by inspecting the URL path. A path
 * containing loginFinish clears the image cache, notifies and reloads a PageCallbacks child, and
 * flags a pending refresh that PageLoadedListener carries out after the next page load.
 */
package app.webview;

import app.logging.AppLogger;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import jp.co.jalmevel.emtgapp.utils.WrapGlide;
import jp.tixplus.tixpluslib.helper.TixplusHelperInterface;

import app.callbacks.PageCallbacks;
import page.RefreshableFragment;

/**
 * プラグイン呼び出し（結果）
 */
public final class PluginResultListener implements TixplusHelperInterface.PluginInterface {
    public final RedirectWebFragment owner;

    public PluginResultListener(RedirectWebFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onPluginResult(String url) {
        String path = Uri.parse(url).getPath();
        Uri.parse(url).getQuery();

        AppLogger.LOGGER.log("onPluginResult path : " + path);

        // Matching is a substring test, so any path containing loginFinish, such as
        // /app/loginFinish, counts.
        if (path.contains("loginFinish")) {
            AppLogger.LOGGER.log("loginFinish!!!!");
            if (owner.getContext() != null) {
                Context appContext = owner.getContext().getApplicationContext();
                new WrapGlide(appContext).clearCache();
            }

            Fragment fragment = owner.childFragment;
            if (fragment != null && fragment instanceof PageCallbacks) {
                ((PageCallbacks) fragment).onLoginFinished();
                ((PageCallbacks) owner.childFragment).reloadPage();
            }

            // The refresh is deferred rather than done now; it runs in PageLoadedListener once the
            // next page finishes loading.
            if (owner.childFragment != null
                    && owner.childFragment instanceof RefreshableFragment) {
                owner.reloadPending = true;
            }
        }
    }
}
