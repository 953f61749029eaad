/*
 * Gives every position a span of one, so in a one-column grid each item gets its own row; span
 * index and span group lookups use the base class's computation.
 */
package app.content;

import androidx.recyclerview.widget.GridLayoutManager;

public final class SingleSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    @Override
    public final int getSpanSize(int position) {
        return 1;
    }

    @Override
    public final int getSpanIndex(int position, int spanCount) {
        return super.getSpanIndex(position, spanCount);
    }

    @Override
    public final int getSpanGroupIndex(int position, int spanCount) {
        return super.getSpanGroupIndex(position, spanCount);
    }
}
