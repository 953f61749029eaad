/*
 * Holds one movie list item decoded from JSON: id, category, logged_in, title, start time,
 * thumbnail, detail and player URLs, and a download flag, all kept as strings. Fields are filled
 * by the decoder through the no-argument constructor, or positionally through the nine-argument
 * constructor, and the getters return them unchanged.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import text.MessageBuilder;

import com.squareup.moshi.Json;

/**
 * EMTG 動画一覧レスポンスエンティティ
 *
 */
public class EmtgMovieResponse extends EmtgBaseResponse {

    @Json(name = "id")
    private String mIndex;

    @Json(name = "category_name")
    private String mCategoryName;

    /**
     * logged_in is text, not a boolean, and null when absent; callers decide which values count as
     * logged in.
     */
    @Json(name = "logged_in")
    private String mLoggedIn;

    @Json(name = "title")
    private String mTitle;

    @Json(name = "start_time")
    private String mStartTime;

    @Json(name = "thumbnail")
    private String mThumbnail;

    @Json(name = "detail_url")
    private String mDetailUrl;

    /**
     * detail_url and player_url are stored separately. Neither is derived from the other, and
     * either may be null.
     */
    @Json(name = "player_url")
    private String mPlayerUrl;

    /**
     * download_flag stays a string, so checking it means comparing text. A missing key leaves
     * null, which differs from an empty string.
     */
    @Json(name = "download_flag")
    private String mDownloadFlag;


    public EmtgMovieResponse() {
    }

    /**
     * The argument order differs from the alphabetical getter order but matches the field
     * declaration order, which is also the order toString prints.
     */
    public EmtgMovieResponse(String index, String categoryName, String loggedIn, String title, String startTime,
                             String thumbnail, String detailUrl, String playerUrl, String downloadFlag) {
        mIndex = index;
        mCategoryName = categoryName;
        mLoggedIn = loggedIn;
        mTitle = title;
        mStartTime = startTime;
        mThumbnail = thumbnail;
        mDetailUrl = detailUrl;
        mPlayerUrl = playerUrl;
        mDownloadFlag = downloadFlag;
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
     * ダウンロードフラグを返します。
     */
    public String getDownloadFlag() {
        return mDownloadFlag;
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


    @Override
    public String toString() {
        return MessageBuilder.begin("EmtgMovieResponse(mIndex=").append(getIndex())
                .append(", mCategoryName=").append(getCategoryName())
                .append(", mLoggedIn=").append(getLoggedIn())
                .append(", mTitle=").append(getTitle())
                .append(", mStartTime=").append(getStartTime())
                .append(", mThumbnail=").append(getThumbnail())
                .append(", mDetailUrl=").append(getDetailUrl())
                .append(", mPlayerUrl=").append(getPlayerUrl())
                .append(", mDownloadFlag=").append(getDownloadFlag())
                .append(")")
                .toString();
    }
}
