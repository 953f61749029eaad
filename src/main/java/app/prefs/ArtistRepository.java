package app.prefs;

import java.util.ArrayList;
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
     * Other artists (area type 4), in list order.
     */
    public List<ArtistAllListInfo> getOtherArtists() {
        return byAreaType(AreaType.OTHER);
    }

    private List<ArtistAllListInfo> byAreaType(AreaType areaType) {
        List<ArtistAllListInfo> result = new ArrayList<>();
        for (ArtistAllListInfo artist : artists) {
            if (artist.areaType == areaType) {
                result.add(artist);
            }
        }
        return result;
    }
}
