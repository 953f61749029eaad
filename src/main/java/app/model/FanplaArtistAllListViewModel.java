/*
 * Converts an all-artists API response into a status flag, an error message and a list of
 * ArtistAllListInfo entries. The constructor sets defaults first, then, for a non-null response,
 * copies status and message and maps each artist. Each artist's numeric area type is translated
 * into the AreaType enum, and artists whose code is outside 1 to 4 are dropped. Kept entries stay
 * in response order.
 */
package app.model;

import java.util.ArrayList;

import androidx.annotation.NonNull;
import jp.co.jalmevel.emtgapp.api.entities.FanplaArtistAllListResponse;
import utils.ValueUtils;

public final class FanplaArtistAllListViewModel {
    public boolean status;
    public String errorMessage;
    public ArrayList<ArtistAllListInfo> artists;

    public FanplaArtistAllListViewModel(FanplaArtistAllListResponse artistDetailResponse) {
        // These defaults are exactly what a null response leaves in place: status false, an empty
        // message and an empty list.
        status = false;
        errorMessage = "";
        artists = new ArrayList<>();

        if (artistDetailResponse == null)
            return;

        status = artistDetailResponse.isStatus();
        // Unlike the artist fields below, the message is copied without ValueUtils.toSafeString.
        errorMessage = artistDetailResponse.getErrorMessage();
        ArtistAllListInfo artist;

        // A null artist list leaves artists empty, while status and message still come from the
        // response.
        if (artistDetailResponse.getArtistList() != null) {
            for (FanplaArtistAllListResponse.ArtistListInfo responseArtist : artistDetailResponse.getArtistList()) {
                AreaType areaType = null;

                switch (responseArtist.getAreaType()) {
                    case 1:
                        areaType = AreaType.REGISTERED;
                        break;
                    case 2:
                        areaType = AreaType.BROWSED;
                        break;
                    case 3:
                        areaType = AreaType.RELATION;
                        break;
                    case 4:
                        areaType = AreaType.OTHER;
                        break;
                    // The continue applies to the enclosing for loop, so an artist with any other
                    // code, such as 0 or 5, is left out entirely rather than added with a null
                    // area type.
                    default:
                        continue;
                }

                artist = new ArtistAllListInfo(
                        ValueUtils.toSafeString(responseArtist.getAppId()),
                        ValueUtils.toSafeString(responseArtist.getName()),
                        ValueUtils.toSafeString(responseArtist.getNameKana()),
                        areaType,
                        ValueUtils.toSafeString(responseArtist.getImageUrl()),
                        ValueUtils.toSafeString(responseArtist.getCircleImageUrl()),
                        ValueUtils.toSafeString(responseArtist.getSchemeUrl()),
                        ValueUtils.toSafeString(responseArtist.getTransitionUrl())
                );
                artists.add(artist);
            }
        }
    }

    /**
     * Codes 1, 2, 3 and 4 from the response map to these constants in declaration order.
     */
    public enum AreaType {
        REGISTERED,
        BROWSED,
        RELATION,
        OTHER
    }

    public final static class ArtistAllListInfo {
        public String appId;
        public String name;
        public String nameKana;
        public AreaType areaType;
        public String imageUrl;
        public String circleImageUrl;
        public String schemeUrl;
        public String transitionUrl;

        public ArtistAllListInfo(String appId, String name, String nameKana, AreaType areaType, String imageUrl, String circleImageUrl, String schemeUrl, String transitionUrl) {
            this.appId = appId;
            this.name = name;
            this.nameKana = nameKana;
            this.areaType = areaType;
            this.imageUrl = imageUrl;
            this.circleImageUrl = circleImageUrl;
            this.schemeUrl = schemeUrl;
            this.transitionUrl = transitionUrl;
        }

        /**
         * Leaves every field null for callers that fill the public fields themselves.
         */
        public ArtistAllListInfo() {
        }

        @NonNull
        @Override
        public String toString() {
            return "FanplaArtistAllListViewModel.ArtistAllListInfo(" +
                    "mAppId=" + appId +
                    ", mName=" + name +
                    ", mNameKana=" + nameKana +
                    ", mAreaType=" + areaType +
                    ", mImageUrl=" + imageUrl +
                    ", mCircleImageUrl=" + circleImageUrl +
                    ", mSchemeUrl=" + schemeUrl +
                    ", mTransitionUrl=" + transitionUrl +
                    ')';
        }
    }
}
