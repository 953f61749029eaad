/*
 * Represents one entry of the fan club top listing as decoded from JSON. It mixes identifiers,
 * display text, timestamps, URLs and a nested list of images. Every scalar is kept as the raw
 * string from the reply, so IDs, the logged_in value and the times must be parsed by callers. The
 * nested Images class maps each element of the images array, and the outer toString appends that
 * list after the scalar fields.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import text.MessageBuilder;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * Fanclub トップレスポンスエンティティ
 *
 */
public class EmtgFCTopResponse extends EmtgBaseResponse {

    /**
     * Mapped from the key id, so the Java name and the JSON key differ; renaming the annotation
     * value breaks decoding of this field.
     */
    @Json(name = "id")
    private String mIndex;

    /**
     * The field is named mContentTypeId while the JSON key is contents_type_id, with an s. The
     * annotation, not the field name, decides the mapping.
     */
    @Json(name = "contents_type_id")
    private String mContentTypeId;

    @Json(name = "icon_kind_id")
    private String mIconKindId;

    /**
     * logged_in arrives as a string rather than a boolean, so callers compare its text; a missing
     * key leaves null.
     */
    @Json(name = "logged_in")
    private String mLoggedIn;

    @Json(name = "category_name")
    private String mCategoryName;

    @Json(name = "title")
    private String mTitle;

    @Json(name = "place")
    private String mPlace;

    /**
     * Three separate times are kept: start_time, plus the pair event_start_time and
     * event_end_time. All are unparsed strings in whatever format the server sends, and nothing
     * here checks their order.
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
     * The element type is the nested Images class, so each array item is decoded through its image
     * and title keys. The list is null when the key is absent.
     */
    @Json(name = "images")
    private List<Images> mImages;


    public EmtgFCTopResponse() {
    }

    /**
     * Takes fourteen arguments in declaration order. It stores the images list reference as given,
     * so later changes to that list show through getImages.
     */
    public EmtgFCTopResponse(String index, String contentTypeId, String iconKindId, String loggedIn,
                             String categoryName, String title, String place, String startTime, String eventStartTime,
                             String eventEndTime, String thumbnail, String playerUrl, String detailUrl, List<Images> images) {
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
    }


    /**
     * カテゴリ名を返します。
     */
    public String getCategoryName() {
        return mCategoryName;
    }

    /**
     * コンテンツ種別IDを返します。
     */
    public String getContentTypeId() {
        return mContentTypeId;
    }

    /**
     * 詳細URLを返します。
     */
    public String getDetailUrl() {
        return mDetailUrl;
    }

    /**
     * イベント終了日時を返します。
     */
    public String getEventEndTime() {
        return mEventEndTime;
    }

    /**
     * イベント開始日時を返します。
     */
    public String getEventStartTime() {
        return mEventStartTime;
    }

    /**
     * アイコン種別IDを返します。
     */
    public String getIconKindId() {
        return mIconKindId;
    }

    /**
     * イメージリストを返します。
     */
    public List<Images> getImages() {
        return mImages;
    }

    /**
     * IDを返します。
     */
    public String getIndex() {
        return mIndex;
    }

    /**
     * logged_in の値を返します。
     */
    public String getLoggedIn() {
        return mLoggedIn;
    }

    /**
     * 場所を返します。
     */
    public String getPlace() {
        return mPlace;
    }

    /**
     * プレイヤーURLを返します。
     */
    public String getPlayerUrl() {
        return mPlayerUrl;
    }

    /**
     * 開始日時を返します。
     */
    public String getStartTime() {
        return mStartTime;
    }

    /**
     * サムネイル画像URLを返します。
     */
    public String getThumbnail() {
        return mThumbnail;
    }

    /**
     * タイトルを返します。
     */
    public String getTitle() {
        return mTitle;
    }


    /**
     * Prints all fourteen own fields in declaration order; the inherited cached flag is omitted.
     */
    @Override
    public String toString() {
        return MessageBuilder.begin("EmtgFCTopResponse(mIndex=").append(getIndex())
                .append(", mContentTypeId=").append(getContentTypeId())
                .append(", mIconKindId=").append(getIconKindId())
                .append(", mLoggedIn=").append(getLoggedIn())
                .append(", mCategoryName=").append(getCategoryName())
                .append(", mTitle=").append(getTitle())
                .append(", mPlace=").append(getPlace())
                .append(", mStartTime=").append(getStartTime())
                .append(", mEventStartTime=").append(getEventStartTime())
                .append(", mEventEndTime=").append(getEventEndTime())
                .append(", mThumbnail=").append(getThumbnail())
                .append(", mPlayerUrl=").append(getPlayerUrl())
                .append(", mDetailUrl=").append(getDetailUrl())
                .append(", mImages=").append(getImages())
                .append(")")
                .toString();
    }


    /**
     * EMTG FCTOP イメージエンティティ
     *
     */
    public static class Images {

        /**
         * Images is a static nested class, so it needs no outer instance and the decoder can build
         * each element on its own. This field holds the string under the image key.
         */
        @Json(name = "image")
        private String mImage;

        @Json(name = "title")
        private String mTitle;


        public Images() {
        }

        /**
         * Builds one element directly, with image first and title second.
         */
        public Images(String image, String title) {
            mImage = image;
            mTitle = title;
        }


        /**
         * イメージURLを返します。
         */
        public String getImage() {
            return mImage;
        }

        /**
         * イメージタイトルを返します。
         */
        public String getTitle() {
            return mTitle;
        }


        /**
         * The prefix EmtgFCTopResponse.Images marks these nested entries in printed output.
         */
        @Override
        public String toString() {
            return MessageBuilder.begin("EmtgFCTopResponse.Images(mImage=").append(getImage())
                    .append(", mTitle=").append(getTitle())
                    .append(")")
                    .toString();
        }
    }
}
