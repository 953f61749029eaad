/*
 * Provides three shared dialog click listeners selected by kind. mUpdateCancelListener (0) logs an
 * update cancel, mNoOpDialogClickListener (1) does nothing, and mBaseWebDialogDismissListener (2)
 * cancels the dialog.
 */
package app.ui.handlers;

import app.logging.AppLogger;

import android.content.DialogInterface;


public final class StaticDialogClickListener implements DialogInterface.OnClickListener {
    public static final StaticDialogClickListener mUpdateCancelListener = new StaticDialogClickListener(0);

    /**
     * 共通 noOp リスナ。
     */
    public static final StaticDialogClickListener mNoOpDialogClickListener = new StaticDialogClickListener(1);

    /**
     * dismissListener（クリック時に dialog.cancel()）の共通実装。
     */
    public static final StaticDialogClickListener mBaseWebDialogDismissListener = new StaticDialogClickListener(2);

    public final int kind;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                AppLogger.INSTANCE.log("update cancel", new Object[0]);
                return;
            case 1:
                return;
            default:
                // キャンセルとして処理
                dialog.cancel();
                return;
        }
    }

    public StaticDialogClickListener(int kind) {
        this.kind = kind;
    }
}
