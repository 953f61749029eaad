/*
 * Span lookup for the secondary grid, read from sideAdapter, which holds otherItems. Divider and
 * padding rows span both columns and labelled action cells take one, so the actions pair up left
 * and right.
 */
package app.menu;

import androidx.recyclerview.widget.GridLayoutManager;

import app.feed.ScaleInfo;

public final class SideSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final MenuFragment fragment;

    public SideSpanSizeLookup(MenuFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        ScaleInfo info = fragment.sideAdapter.getItem(position);
        if (info instanceof MenuItem2) {
            MenuItem2 item = (MenuItem2) info;
            return item.spanSize;
        }
        return 1;
    }
}
