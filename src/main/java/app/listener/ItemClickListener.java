package app.listener;

import android.view.View;

import app.feed.FeedAdapter;
import timber.log.Timber;

/**
 * Row tap of a list, chosen by kind: 1 (video list) and 2 (news / Q&A list) report the row's
 * 1-based position to the adapter's screen; 3 is a playable radio row, whose own buttons act, so
 * the row tap only logs.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Object owner;
    public final int position;
    public final int kind;

    public ItemClickListener(Object owner, int position, int kind) {
        this.owner = owner;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
            case 2:
                ((FeedAdapter) owner).notifyCallback(position);
                return;
            default:
                Timber.d("row tapped: " + position, new Object[0]);
                return;
        }
    }
}
