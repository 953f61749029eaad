/*
 * Holds the full artist list together with a boolean status and an error message. Moshi decodes
 * each element of the artist_list array into an ArtistListInfo that carries the artist's app id,
 * names, an area type number and several URLs. The outer constructor keeps the given list
 * reference as is, and getArtistList returns that same list, so callers share one instance. When
 * artist_list is missing from the JSON, the list is null.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import util.MessageBuilder;

import com.squareup.moshi.Json;

import java.util.List;

public class FanplaArtistAllListResponse extends EmtgBaseResponse {

    @Json(name = "status")
    private boolean mStatus;

    @Json(name = "error_message")
    private String mErrorMessage;

    /**
     * Null when the key is missing and an empty list for an empty array, so iterate only after a
     * null check.
     */
    @Json(name = "artist_list")
    private List<ArtistListInfo> mArtistList;

    @Override
    public String toString() {
        return MessageBuilder.start("FanplaArtistAllListResponse(mStatus=").append(isStatus()).append(", mErrorMessage=").append(getErrorMessage()).append(", mArtistList=").append(getArtistList()).append(")").toString();
    }

    public FanplaArtistAllListResponse() {
    }

    public FanplaArtistAllListResponse(boolean status, String errorMessage, List<ArtistListInfo> artistList) {
        mStatus = status;
        mErrorMessage = errorMessage;
        mArtistList = artistList;
    }

    public List<ArtistListInfo> getArtistList() {
        return mArtistList;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public boolean isStatus() {
        return mStatus;
    }

    public static class ArtistListInfo {

        @Json(name = "app_id")
        private String mAppId;

        @Json(name = "name")
        private String mName;

        /**
         * name_kana is held separately from name and is not derived from it here.
         */
        @Json(name = "name_kana")
        private String mNameKana;

        /**
         * area_type is a primitive int, so a missing key reads as 0, and a JSON null makes
         * decoding fail rather than mapping to null.
         */
        @Json(name = "area_type")
        private int mAreaType;

        /**
         * image_url, circle_image_url, scheme_url and transition_url are four independent strings.
         * None of them is built from another, and each is null when its key is absent.
         */
        @Json(name = "image_url")
        private String mImageUrl;

        @Json(name = "circle_image_url")
        private String mCircleImageUrl;

        @Json(name = "scheme_url")
        private String mSchemeUrl;

        @Json(name = "transition_url")
        private String mTransitionUrl;

        @Override
        public String toString() {
            return MessageBuilder.start("FanplaArtistAllListResponse.ArtistListInfo(mAppId=").append(getAppId()).append(", mName=").append(getName()).append(", mNameKana=").append(getNameKana()).append(", mAreaType=").append(getAreaType()).append(", mImageUrl=").append(getImageUrl()).append(", mCircleImageUrl=").append(getCircleImageUrl()).append(", mSchemeUrl=").append(getSchemeUrl()).append(", mTransitionUrl=").append(getTransitionUrl()).append(")").toString();
        }

        public ArtistListInfo() {
        }

        public ArtistListInfo(String appId, String name, String nameKana, int areaType, String imageUrl, String circleImageUrl, String schemeUrl, String transitionUrl) {
            mAppId = appId;
            mName = name;
            mNameKana = nameKana;
            mAreaType = areaType;
            mImageUrl = imageUrl;
            mCircleImageUrl = circleImageUrl;
            mSchemeUrl = schemeUrl;
            mTransitionUrl = transitionUrl;
        }

        public String getAppId() {
            return mAppId;
        }

        public int getAreaType() {
            return mAreaType;
        }

        public String getCircleImageUrl() {
            return mCircleImageUrl;
        }

        public String getImageUrl() {
            return mImageUrl;
        }

        public String getName() {
            return mName;
        }

        public String getNameKana() {
            return mNameKana;
        }

        public String getSchemeUrl() {
            return mSchemeUrl;
        }

        public String getTransitionUrl() {
            return mTransitionUrl;
        }
    }
}
