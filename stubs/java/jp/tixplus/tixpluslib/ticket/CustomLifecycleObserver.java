/*
 * Stand-in for the ticket library's jp.tixplus.tixpluslib.ticket.CustomLifecycleObserver (the library
 * is not served): hands an activity result to the library screen that is waiting for it.
 */
package jp.tixplus.tixpluslib.ticket;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public class CustomLifecycleObserver {

    /** The screen waiting for a result; told once, then cleared. */
    public static ActivityResultCallback<ActivityResult> pending;

    public static void handleActivityResult(ActivityResult result) {
        ActivityResultCallback<ActivityResult> callback = pending;
        pending = null;
        if (callback != null) {
            callback.onActivityResult(result);
        }
    }
}
