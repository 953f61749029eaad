package app.ui.handlers;

import app.logging.AppLogger;

import android.content.DialogInterface;


import jp.co.jalmevel.emtgapp.activities.MainActivity;

/**
 * ダイアログのボタン押下時の動作（種別ごとに処理を切り替える）
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kinds 0 and 1 need a MainActivity target and log before calling openPlayStore; any other
        // kind does nothing. A target of the wrong type throws ClassCastException.
        switch (kind) {
            case 0:
                {
                    MainActivity activity = (MainActivity) target;
                    AppLogger.INSTANCE.log("go to play store", new Object[0]);
                    activity.openPlayStore();
                    return;
                }
            case 1:
                {
                    MainActivity activity = (MainActivity) target;
                    AppLogger.INSTANCE.log("go to play store", new Object[0]);
                    activity.openPlayStore();
                    return;
                }
            default:
                // zxing-android-embedded's CaptureManager keeps its own dialog listener.
                return;
        }
    }

    public DialogClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
