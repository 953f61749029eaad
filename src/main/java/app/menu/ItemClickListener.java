package app.menu;

import android.view.View;

/**
 * Forwards the clicked item's id, which the adapter passes in as position, to the adapter's
 * listener: kind 4 (the fixed action rows) as an action, the others as an item click. It does
 * nothing when no listener is set.
 */
public final class ItemClickListener implements View.OnClickListener {

    // Selects the kind of item that was clicked: 0 main, 1 sub, 4 action.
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
        if (enabled && adapter.listener != null) {
            if (kind == 4) {
                adapter.listener.onActionClick(position);
            } else {
                adapter.listener.onItemClick(position);
            }
        }
    }
}
