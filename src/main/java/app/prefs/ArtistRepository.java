package app.prefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.FanplaArtistAllListViewModel.AreaType;
import app.model.FanplaArtistAllListViewModel.ArtistAllListInfo;

/**
 * In-memory list of all artists, filled by the artist screens when ArtistListLoader returns. It
 * lives as long as the process.
 */
public final class ArtistRepository {
    private static final ArtistRepository INSTANCE = new ArtistRepository();

    public List<ArtistAllListInfo> artists = new ArrayList<>();

    private ArtistRepository() {
    }

    public static ArtistRepository getInstance() {
        return INSTANCE;
    }

    public void saveArtists(List<ArtistAllListInfo> list) {
        artists = new ArrayList<>(list);
    }

    /**
     * Artists the user has browsed (area type 2), in list order.
     */
    public List<ArtistAllListInfo> getBrowsedArtists() {
        return byAreaType(AreaType.BROWSED);
    }

    /**
     * The other artists: related (area type 3) and other (area type 4), in list order. The
     * sectioned screen has no row of its own for related artists.
     */
    public List<ArtistAllListInfo> getOtherArtists() {
        return byAreaType(AreaType.RELATION, AreaType.OTHER);
    }

    private List<ArtistAllListInfo> byAreaType(AreaType... areaTypes) {
        List<ArtistAllListInfo> result = new ArrayList<>();
        for (ArtistAllListInfo artist : artists) {
            if (Arrays.asList(areaTypes).contains(artist.areaType)) {
                result.add(artist);
            }
        }
        return result;
    }
}
