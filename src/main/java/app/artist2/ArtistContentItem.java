/*
 * Holds one horizontal row of artists for ArtistListAdapter2, with its view type, its row height
 * in pixels and a ratio value, all supplied by ArtistShowFragment.refreshItems. The ListItem
 * getters return the stored values unchanged.
 */
package app.artist2;

import java.util.List;

import app.model.FanplaArtistAllListViewModel.ArtistAllListInfo;

public final class ArtistContentItem implements ListItem {
    public final List<ArtistAllListInfo> artists;
    public final ArtistListAdapter2.ItemViewType type;
    public final int height;
    public final float ratio;

    public ArtistContentItem(List<ArtistAllListInfo> artists, ArtistListAdapter2.ItemViewType itemViewType, int contentHeight, float ratio) {
        this.artists = artists;
        type = itemViewType;
        height = contentHeight;
        this.ratio = ratio;
    }

    @Override
    public final int getHeight() {
        return height;
    }

    @Override
    public final ArtistListAdapter2.ItemViewType getViewType() {
        return type;
    }
}
