/*
 * A shared cancel listener whose onCancel ignores the event. INSTANCE is the one instance provided
 * for reuse.
 */
package app.ui.handlers;

import android.content.DialogInterface;

/**
 * ダイアログのキャンセル時リスナ（何もしない）。
 */
public final class DialogCancelLogger implements DialogInterface.OnCancelListener {
    public static final DialogCancelLogger INSTANCE = new DialogCancelLogger();

    @Override
    public final void onCancel(DialogInterface dialog) {
    }
}
