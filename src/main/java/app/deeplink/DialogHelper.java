package app.deeplink;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import jp.fanpla.app.R;

/**
 * Builds the app's alert dialogs. Every dialog shown here is kept in shownDialogs until it is
 * dismissed, so a screen going away can close what is still open.
 */
public final class DialogHelper {

    public static final ShownDialogs shownDialogs = new ShownDialogs();

    private DialogHelper() {
    }

    /**
     * The open dialogs; a dialog leaves the list when it is dismissed.
     */
    public static final class ShownDialogs implements DialogInterface.OnDismissListener {
        public final List<AlertDialog> dialogs = new ArrayList<>();

        public final synchronized void add(AlertDialog dialog) {
            dialogs.add(dialog);
            dialog.setOnDismissListener(this);
        }

        @Override
        public final synchronized void onDismiss(DialogInterface dialog) {
            dialogs.remove(dialog);
        }

        public final void dismissAll() {
            List<AlertDialog> open;
            synchronized (this) {
                open = new ArrayList<>(dialogs);
                dialogs.clear();
            }
            for (AlertDialog dialog : open) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }

    /**
     * A dialog ready to be shown.
     */
    public static final class Dialog {
        public final AlertDialog.Builder builder;

        public Dialog(AlertDialog.Builder builder) {
            this.builder = builder;
        }

        public final AlertDialog show() {
            AlertDialog dialog = builder.create();
            shownDialogs.add(dialog);
            dialog.show();
            return dialog;
        }
    }

    /**
     * Title and message with an OK button that only closes the dialog.
     */
    public static Dialog create(Context context, String title, String message) {
        return new Dialog(new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_button_ok, null));
    }

    /**
     * A message with one OK button; the dialog cannot be cancelled, only answered.
     */
    public static AlertDialog showSimple(Context context, int message, DialogInterface.OnClickListener listener) {
        return new Dialog(new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_button_ok, listener)).show();
    }

    /**
     * The forced update: one button that goes to the store, no way to cancel.
     */
    public static AlertDialog showMajorVersionDialog(Context context, int message, DialogInterface.OnClickListener update) {
        return new Dialog(new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_button_update, update)).show();
    }

    /**
     * A newer version exists: update or carry on.
     */
    public static AlertDialog showNoticeDialog(Context context, DialogInterface.OnClickListener update, DialogInterface.OnClickListener cancel) {
        return new Dialog(new AlertDialog.Builder(context)
                .setMessage(R.string.dialog_message_new_version)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_button_update, update)
                .setNegativeButton(R.string.dialog_button_cancel, cancel)).show();
    }

    /**
     * Asks before calling the number; call runs only on the positive answer.
     */
    public static AlertDialog showCallConfirmDialog(Context context, String phoneNumber, DialogInterface.OnClickListener call) {
        return new Dialog(new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_call_confirm_title)
                .setMessage(phoneNumber)
                .setPositiveButton(R.string.dialog_button_call, call)
                .setNegativeButton(R.string.dialog_button_cancel, null)).show();
    }
}
