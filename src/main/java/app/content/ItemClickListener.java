/*
 * Forwards a row tap to BlogAdapter.notifyCallback with the stored number, which BlogAdapter fills
 * with the entry id.
 */
package app.content;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

    public final int position;
    public final BlogAdapter adapter;

    public ItemClickListener(BlogAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.notifyCallback(position);
    }
}
