/*
 * Handles a pick in a BaseListFragment's category list. Choosing a position other than the current
 * one updates the sort adapter's selection, the title text, the stored index and category id, and
 * resets paging. It then clears the feed adapter with VISIBLE_FIRST_ANIME so new rows animate in.
 * Whatever is picked, the anchor view then slides up by its own measured height over 400 ms.
 */
package app.feed;

import android.view.View;
import android.widget.AdapterView;

import app.model.Category;
import app.common.DisplayMode;

public final class ItemSelectListener implements AdapterView.OnItemClickListener {
    public final BaseListFragment panel;
    public final View anchor;

    public ItemSelectListener(BaseListFragment panel, View anchor) {
        this.panel = panel;
        this.anchor = anchor;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Object owner = this.panel;
        // The clicked row view is discarded; only the anchor is animated below.
        view = this.anchor;
        // Reselecting the current position skips the reload and only closes the panel. Position 0
        // leaves selectedCategoryId null, and any other position uses that category's id.
        if (position != ((BaseListFragment)owner).selectedCategoryIndex) {
            ((BaseListFragment)owner).sortAdapter.selectedIndex = position;
            ((BaseListFragment)owner).sortTitle.setText(((Category)((BaseListFragment)owner).categories.get(position)).name);
            ((BaseListFragment)owner).selectedCategoryIndex = position;
            ((BaseListFragment)owner).resetPageIndex();
            ((BaseListFragment)owner).selectedCategoryId = position > 0 ? ((Category)((BaseListFragment)owner).categories.get(position)).id : null;
            ((BaseListFragment)owner).logNotOverridden();
            ((BaseListFragment)owner).adapter.displayState = DisplayMode.VISIBLE_FIRST_ANIME;
            ((BaseListFragment)owner).adapter.reset();
            ((BaseListFragment)owner).adapter.notifyDataSetChanged();
            ((BaseListFragment)owner).sortAdapter.notifyDataSetChanged();
        }

        // Only translates the anchor; its visibility is left as it is.
        view.animate().translationY( ( -view.getMeasuredHeight()) ).setDuration(400L).start();
    }
}
