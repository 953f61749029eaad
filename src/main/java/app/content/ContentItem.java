/*
 * Wraps one PhotoInfo as a list entry with a fixed one-span, 2:3 shape and an index stored in
 * left.
 */
package app.content;

import java.util.List;

import app.feed.ScaleInfo;
import app.model.PhotoInfo;
import jp.co.jalmevel.emtgapp.api.entities.Images;

public final class ContentItem extends ScaleInfo {
    public final PhotoInfo data;

    public HomeAdapter.ContentType viewType;

    /**
     * Returns the image URL at the given index, or an empty string when the index is past the end
     * of the photo's image list.
     */
    public final String getImageUrl(int position) {
        List<Images> images = data.mImages;

        return images.size() > position ? images.get(position).getImage() : "";
    }

    public ContentItem(PhotoInfo data, int initialIndex, HomeAdapter.ContentType viewType) {
        this.data    = data;
        // left holds the index that ContentListFragment.onItemSelected matches against the
        // selected position.
        this.left    = initialIndex;
        this.viewType = viewType;

        // top is read as the grid span size by ContentListFragment, so 1 fills one column.
        this.top = 1;
        this.ratio = 2.0f / 3.0f;
        this.count = 1;
    }
}
