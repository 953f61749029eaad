package tasks;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Work posted to an activity's UI thread. Kind 17 shows the fragment as the activity's content.
 */
public final class ActionRunnable implements Runnable {
    public final FragmentActivity activity;
    public final Fragment fragment;
    public final int kind;

    /**
     * kind is the last argument, as in the other merged listeners.
     */
    public ActionRunnable(FragmentActivity activity, Fragment fragment, int kind) {
        this.activity = activity;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 17:
            default:
                // Nothing is shown once the activity is finishing or its state is saved.
                if (!activity.isFinishing() && !activity.getSupportFragmentManager().isStateSaved()) {
                    activity.getSupportFragmentManager().beginTransaction()
                            .add(android.R.id.content, fragment)
                            .commit();
                }
                return;
        }
    }
}
