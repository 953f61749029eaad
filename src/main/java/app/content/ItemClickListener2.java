package app.content;

import android.view.View;

/**
 * Forwards a click to HomeAdapter.notifyCallback with the position fixed when the listener was
 * created.
 */
public final class ItemClickListener2 implements View.OnClickListener {
    public final HomeAdapter adapter;
    public final int position;
    public ItemClickListener2(HomeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        adapter.notifyCallback(position);
    }
}
