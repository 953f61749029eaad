/*
 * A section title row for ArtistListAdapter2; the view type and pixel height passed in by
 * ArtistShowFragment.refreshItems are returned as given.
 */
package app.artist2;

public final class ArtistHeaderItem implements ListItem {
    public final ArtistListAdapter2.ItemViewType type;
    public final int headerHeight;

    public ArtistHeaderItem(ArtistListAdapter2.ItemViewType headerType, int height) {
        this.type = headerType;
        headerHeight = height;
    }

    @Override
    public final int getHeight() {
        return headerHeight;
    }

    @Override
    public final ArtistListAdapter2.ItemViewType getViewType() {
        return type;
    }
}
