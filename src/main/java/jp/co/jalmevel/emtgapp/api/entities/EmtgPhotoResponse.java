/*
 * Holds one photo list entry decoded from JSON: text fields, a start time, a detail URL, a
 * thumbnail, a list of images and the logged_in value. Scalars stay raw strings. The images array
 * maps to a list of Images elements, set together with the other fields either by the decoder or
 * by the ten-argument constructor. Getters return stored values unchanged, including the list
 * itself.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import text.MessageBuilder;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * EMTG フォト一覧レスポンスエンティティ
 *
 */
public class EmtgPhotoResponse extends EmtgBaseResponse {

    @Json(name = "id")
    private String mIndex;

    @Json(name = "category_name")
    private String mCategoryName;

    @Json(name = "title")
    private String mTitle;

    @Json(name = "sub_title")
    private String mSubTitle;

    @Json(name = "body")
    private String mBody;

    @Json(name = "start_time")
    private String mStartTime;

    @Json(name = "detail_url")
    private String mDetailUrl;

    @Json(name = "thumbnail")
    private String mThumbnail;

    /**
     * Each element of the images array becomes one Images object. The list stays null when the key
     * is absent, so callers check it before iterating.
     */
    @Json(name = "images")
    private List<Images> mImages;

    /**
     * logged_in is declared last and is also the last constructor argument, after images.
     */
    @Json(name = "logged_in")
    private String mLoggedIn;

    public EmtgPhotoResponse() {
    }

    /**
     * Stores the images list as given, without copying, so the caller and this entity share it.
     */
    public EmtgPhotoResponse(String index, String categoryName, String title, String subTitle,
                             String body, String startTime, String detailUrl, String thumbnail, List<Images> images, String loggedIn) {
        mIndex = index;
        mCategoryName = categoryName;
        mTitle = title;
        mSubTitle = subTitle;
        mBody = body;
        mStartTime = startTime;
        mDetailUrl = detailUrl;
        mThumbnail = thumbnail;
        mImages = images;
        mLoggedIn = loggedIn;
    }

    /**
     * 本文を返します。
     */
    public String getBody() {
        return mBody;
    }

    /**
     * カテゴリ名を返します。
     */
    public String getCategoryName() {
        return mCategoryName;
    }

    /**
     * 詳細URLを返します。
     */
    public String getDetailUrl() {
        return mDetailUrl;
    }

    /**
     * 画像リストを返します。
     */
    public List<Images> getImages() {
        // Returns the shared list, so an edit through it changes what toString later prints.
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
     * 開始日時を返します。
     */
    public String getStartTime() {
        return mStartTime;
    }

    /**
     * サブタイトルを返します。
     */
    public String getSubTitle() {
        return mSubTitle;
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
     * Prints ten own fields in declaration order; the inherited cached flag is left out.
     */
    @Override
    public String toString() {
        return MessageBuilder.begin("EmtgPhotoResponse(mIndex=").append(getIndex())
                .append(", mCategoryName=").append(getCategoryName())
                .append(", mTitle=").append(getTitle())
                .append(", mSubTitle=").append(getSubTitle())
                .append(", mBody=").append(getBody())
                .append(", mStartTime=").append(getStartTime())
                .append(", mDetailUrl=").append(getDetailUrl())
                .append(", mThumbnail=").append(getThumbnail())
                .append(", mImages=").append(getImages())
                .append(", mLoggedIn=").append(getLoggedIn())
                .append(")")
                .toString();
    }

}
