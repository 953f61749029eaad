/*
 * After each page load, refreshes the redirect fragment's child if a login result marked a reload
 * as pending, then clears the flag.
 */
package app.webview;

import jp.tixplus.tixpluslib.helper.TixplusHelperInterface;

import page.RefreshableFragment;

/**
 * WebViewが読み込まれた際に行う処理リスナー
 */
public final class PageLoadedListener implements TixplusHelperInterface.OnLoadInterface {
    public final RedirectWebFragment owner;

    public PageLoadedListener(RedirectWebFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void pageLoaded() {
        RedirectWebFragment fragment = owner;
        // The cast relies on PluginResultListener setting the flag only when the child is a
        // RefreshableFragment.
        if (fragment.reloadPending) {
            ((RefreshableFragment) fragment.childFragment).refresh();
        }
        owner.reloadPending = false;
    }
}
