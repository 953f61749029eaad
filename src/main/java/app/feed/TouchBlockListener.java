/*
 * BaseListFragment puts this listener on its RecyclerView; it holds the fragment so each touch can
 * read its current refreshing flag.
 */
package app.feed;

import android.view.MotionEvent;
import android.view.View;

public final class TouchBlockListener implements View.OnTouchListener {
    public final BaseListFragment fragment;

    public TouchBlockListener(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    // Swallows touches while the list is refreshing.
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the event, so the list neither scrolls nor taps rows; false lets
        // normal handling run.
        if (fragment.refreshing) {
            return true;
        }
        return false;
    }
}
