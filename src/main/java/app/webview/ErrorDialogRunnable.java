package app.webview;

import android.app.Activity;
import android.app.AlertDialog;

public final class ErrorDialogRunnable implements Runnable {
    public final BaseWebFragment.ErrorListener listener;
    public final Activity activity;
    public final String message;

    /**
     * @param listener the listener that fragment owns
     * @param activity the activity where the dialog is opened
     * @param message message
     */
    public ErrorDialogRunnable(final BaseWebFragment.ErrorListener listener, final Activity activity, final String message) {
        super();

        this.listener = listener;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        BaseWebFragment.hideLoading(listener.fragment);
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
