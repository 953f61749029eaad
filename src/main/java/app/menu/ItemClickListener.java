package app.menu;

import android.view.View;

/**
 * Forwards the clicked item's id, which the adapter passes in as position, to the adapter's
 * listener. It does nothing when no listener is set.
 */
public final class ItemClickListener implements View.OnClickListener {

    // Selects the kind of item that was clicked; every kind forwards the click the same way.
    public final int kind;
    public final MenuAdapter adapter;
    public final int position;
    public final boolean enabled;

    public ItemClickListener(MenuAdapter adapter, int position, boolean enabled, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
        this.enabled = enabled;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
