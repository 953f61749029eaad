/*
 * Describes one item of a top-page feed as Moshi decodes it from JSON. It holds text such as the
 * title, place and several start and end times, URLs for the thumbnail, player and detail page, a
 * list of titled images, and a numeric width and height. Strings and the list are null when their
 * key is missing, while the int and double fields default to zero. The nested Images type is
 * decoded once per element of the images array and carries only an image reference and its title.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import util.MessageBuilder;

import com.squareup.moshi.Json;

import java.util.List;

public class EmtgTopResponse extends EmtgBaseResponse {

    @Json(name = "id")
    private String mIndex;

    @Json(name = "contents_type_id")
    private String mContentTypeId;

    /**
     * A primitive int, so an absent icon_kind_id reads as 0 and cannot be told apart from an
     * explicit 0. A JSON null here makes decoding fail instead of giving null.
     */
    @Json(name = "icon_kind_id")
    private int mIconKindId;

    @Json(name = "logged_in")
    private String mLoggedIn;

    @Json(name = "category_name")
    private String mCategoryName;

    @Json(name = "title")
    private String mTitle;

    @Json(name = "place")
    private String mPlace;

    /**
     * start_time is a separate key from event_start_time and event_end_time below, and all three
     * are kept as unparsed strings.
     */
    @Json(name = "start_time")
    private String mStartTime;

    @Json(name = "event_start_time")
    private String mEventStartTime;

    @Json(name = "event_end_time")
    private String mEventEndTime;

    @Json(name = "thumbnail")
    private String mThumbnail;

    @Json(name = "player_url")
    private String mPlayerUrl;

    @Json(name = "detail_url")
    private String mDetailUrl;

    /**
     * Null when the images key is absent and an empty list when the array is empty, so callers
     * need to check both cases.
     */
    @Json(name = "images")
    private List<Images> mImages;

    /**
     * Kept as a String, so any members-only check depends on the exact text the server sends.
     */
    @Json(name = "is_members_only")
    private String mMemberOnly;

    /**
     * width and height are doubles that default to 0.0 when absent. A caller computing an aspect
     * ratio as width / height would get NaN for 0.0 / 0.0, or Infinity when only height is 0.
     */
    @Json(name = "width")
    private double mWidth;

    @Json(name = "height")
    private double mHeight;

    @Override
    public String toString() {
        return MessageBuilder.start("EmtgTopResponse(mIndex=").append(getIndex()).append(", mContentTypeId=").append(getContentTypeId()).append(", mIconKindId=").append(getIconKindId()).append(", mLoggedIn=").append(getLoggedIn()).append(", mCategoryName=").append(getCategoryName()).append(", mTitle=").append(getTitle()).append(", mPlace=").append(getPlace()).append(", mStartTime=").append(getStartTime()).append(", mEventStartTime=").append(getEventStartTime()).append(", mEventEndTime=").append(getEventEndTime()).append(", mThumbnail=").append(getThumbnail()).append(", mPlayerUrl=").append(getPlayerUrl()).append(", mDetailUrl=").append(getDetailUrl()).append(", mImages=").append(getImages()).append(", mMemberOnly=").append(getMemberOnly()).append(", mWidth=").append(getWidth()).append(", mHeight=").append(getHeight()).append(")").toString();
    }

    public EmtgTopResponse() {
    }

    /**
     * Stores the images list reference as given, so later changes to that list show through
     * getImages.
     */
    public EmtgTopResponse(String index, String contentTypeId, int iconKindId, String loggedIn, String categoryName, String title, String place, String startTime, String eventStartTime, String eventEndTime, String thumbnail, String playerUrl, String detailUrl, List<Images> images, String memberOnly, double width, double height) {
        mIndex = index;
        mContentTypeId = contentTypeId;
        mIconKindId = iconKindId;
        mLoggedIn = loggedIn;
        mCategoryName = categoryName;
        mTitle = title;
        mPlace = place;
        mStartTime = startTime;
        mEventStartTime = eventStartTime;
        mEventEndTime = eventEndTime;
        mThumbnail = thumbnail;
        mPlayerUrl = playerUrl;
        mDetailUrl = detailUrl;
        mImages = images;
        mMemberOnly = memberOnly;
        mWidth = width;
        mHeight = height;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public String getContentTypeId() {
        return mContentTypeId;
    }

    public String getDetailUrl() {
        return mDetailUrl;
    }

    public String getEventEndTime() {
        return mEventEndTime;
    }

    public String getEventStartTime() {
        return mEventStartTime;
    }

    public double getHeight() {
        return mHeight;
    }

    public int getIconKindId() {
        return mIconKindId;
    }

    public List<Images> getImages() {
        return mImages;
    }

    public String getIndex() {
        return mIndex;
    }

    public String getLoggedIn() {
        return mLoggedIn;
    }

    public String getMemberOnly() {
        return mMemberOnly;
    }

    public String getPlace() {
        return mPlace;
    }

    public String getPlayerUrl() {
        return mPlayerUrl;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public String getThumbnail() {
        return mThumbnail;
    }

    public String getTitle() {
        return mTitle;
    }

    public double getWidth() {
        return mWidth;
    }

    public static class Images {

        @Json(name = "image")
        private String mImage;

        @Json(name = "title")
        private String mTitle;

        @Override
        public String toString() {
            return MessageBuilder.start("EmtgTopResponse.Images(mImage=").append(getImage()).append(", mTitle=").append(getTitle()).append(")").toString();
        }

        public Images() {
        }

        public Images(String image, String title) {
            mImage = image;
            mTitle = title;
        }

        public String getImage() {
            return mImage;
        }

        public String getTitle() {
            return mTitle;
        }
    }
}
