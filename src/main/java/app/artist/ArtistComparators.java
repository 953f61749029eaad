package app.artist;

import java.util.Comparator;

import app.model.FanplaArtistAllListViewModel.ArtistAllListInfo;

/**
 * Orders for artist lists.
 */
public final class ArtistComparators {
    /**
     * By artist name, as String.compareTo orders it.
     */
    public static final Comparator<ArtistAllListInfo> BY_NAME = new Comparator<ArtistAllListInfo>() {
        @Override
        public int compare(ArtistAllListInfo a, ArtistAllListInfo b) {
            return a.name.compareTo(b.name);
        }
    };

    private ArtistComparators() {
    }
}
