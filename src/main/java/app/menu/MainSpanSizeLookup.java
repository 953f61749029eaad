/*
 * Tells the main menu grid how many of its two columns each cell takes. A MenuItem2 uses its own
 * spanSize, which populateMainMenu sets to 1; any other item takes one column.
 */
package app.menu;

import androidx.recyclerview.widget.GridLayoutManager;

import app.feed.ScaleInfo;

public final class MainSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final MenuFragment fragment;

    public MainSpanSizeLookup(MenuFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        ScaleInfo info = fragment.mainAdapter.getItem(position);
        if (info instanceof MenuItem2) {
            MenuItem2 item = (MenuItem2) info;
            return item.spanSize;
        }
        return 1;
    }
}
