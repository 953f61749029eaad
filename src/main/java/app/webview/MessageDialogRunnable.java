package app.webview;

import android.app.Activity;
import android.app.AlertDialog;

public final class MessageDialogRunnable implements Runnable {
    public final BaseWebFragment.ErrorListener listener;
    public final Activity activity;
    public final int messageId;

    /**
     * @param listener the listener that fragment owns
     * @param activity the activity where the dialog is opened
     * @param messageId message string resource id
     */
    public MessageDialogRunnable(final BaseWebFragment.ErrorListener listener, final Activity activity, final int messageId) {
        super();

        this.listener = listener;
        this.activity = activity;
        this.messageId = messageId;
    }

    @Override
    public final void run() {
        BaseWebFragment.hideLoading(listener.fragment);
        new AlertDialog.Builder(activity)
                .setMessage(messageId)
                .setPositiveButton("OK", null)
                .show();
    }
}
