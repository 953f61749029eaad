/*
 * Shows a success dialog that cannot be cancelled, after hiding the fragment's loading view.
 * Pressing OK closes the current web page and presents the given URL in a new modal
 * WebViewFragment.
 */
package app.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import network.ApiClientConfig;
import app.feed.NavigationFragment;
import jp.fanpla.app.R;

public final class SuccessDialogRunnable implements Runnable {
    public final BaseWebFragment.ErrorListener listener;
    public final Activity activity;
    public final String url;

    /**
     * @param listener the listener that fragment owns
     * @param activity the activity where the dialog is opened
     * @param url url
     */
    public SuccessDialogRunnable(final BaseWebFragment.ErrorListener listener, final Activity activity, final String url) {
        super();

        this.listener = listener;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void run() {
        BaseWebFragment.hideLoading(listener.fragment);
        // setCancelable(false) leaves OK as the only way out, so the follow-up navigation runs
        // whenever the dialog is dismissed.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.pbl_success)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The steps run in order: flag the fragment as redirected, close it
                        // through finishWebView, then present the next page through that same
                        // fragment's navigation.
                        listener.fragment.redirected = true;
                        Uri uri = Uri.parse(url);
                        listener.fragment.finishWebView();
                        NavigationFragment navigationFragment = listener.fragment;
                        String nextUrl = uri.toString();
                        Fragment fragment = new WebViewFragment();
                        // The new page is modal, uses LinkMode NONE and the ARTIST API type, and
                        // is marked logged out, whatever the closed page used.
                        fragment.setArguments(BaseWebFragment.createArgsDefault(nextUrl, true, BaseWebFragment.LinkMode.NONE, ApiClientConfig.ApiType.ARTIST, false));
                        navigationFragment.presentFragment(fragment, NavigationFragment.Transition2.NONE, true);
                    }
                })
                .setCancelable(false)
                .show();
    }
}
