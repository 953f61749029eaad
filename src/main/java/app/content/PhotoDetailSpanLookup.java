/*
 * Gives each grid row its column span in the fragment's three-column grid: BlogGridItem rows use
 * their own spanSize, any other item one column. The span index and group overrides only pass
 * through to the defaults.
 */
package app.content;

import androidx.recyclerview.widget.GridLayoutManager;

import app.feed.ScaleInfo;

public final class PhotoDetailSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final PhotoDetailFragment2 fragment;
    public PhotoDetailSpanLookup(PhotoDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getSpanIndex(int position, int ignore) {
        return super.getSpanIndex(position, ignore);
    }

    @Override
    public final int getSpanGroupIndex(int position, int ignore) {
        return super.getSpanGroupIndex(position, ignore);
    }

    @Override
    public final int getSpanSize(int position) {
        // Reads the fragment's current adapter, which onDestroyView sets to null, so lookups need
        // a live view.
        ScaleInfo item = this.fragment.adapter.getItem(position);
        return (item instanceof BlogGridItem ? ((BlogGridItem) item).spanSize : 1);
    }
}
