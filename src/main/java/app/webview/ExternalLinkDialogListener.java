/*
 * Dialog button handler that, whichever button is pressed, passes the stored URL and the web
 * fragment's context to the deep-link router's dialling routine.
 */
package app.webview;

import android.content.DialogInterface;

import app.deeplink.DeepLinkRouter;

public final class ExternalLinkDialogListener implements DialogInterface.OnClickListener {
    public final AppWebViewClient owner;

    public final String url;

    public ExternalLinkDialogListener(AppWebViewClient client, String url) {
        this.owner = client;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppWebViewClient client = owner;
        DeepLinkRouter.dialNumber(client.webFragment.getContext(), url);
    }
}
