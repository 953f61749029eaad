/*
 * Holds one news item decoded from JSON, including its body text and two pairs of times:
 * start_time with end_time, and event_start_time with event_end_time. All ten values are strings
 * taken unparsed from the reply. They are set either by the decoder through the no-argument
 * constructor or, in order, by the ten-argument constructor, and toString prints them in that same
 * order.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import text.MessageBuilder;

import com.squareup.moshi.Json;

/**
 * EMTG ニュース一覧レスポンスエンティティ
 *
 */
public class EmtgNewsResponse extends EmtgBaseResponse {

    @Json(name = "id")
    private String mIndex;

    @Json(name = "category_name")
    private String mCategoryName;

    @Json(name = "title")
    private String mTitle;

    /**
     * body is kept exactly as received; nothing here trims it or strips markup from it.
     */
    @Json(name = "body")
    private String mBody;

    /**
     * The two time pairs are independent strings. Nothing here compares them or checks that a
     * start precedes its end, and any of the four may be null.
     */
    @Json(name = "start_time")
    private String mStartTime;

    @Json(name = "end_time")
    private String mEndTime;

    @Json(name = "event_start_time")
    private String mEventStartTime;

    @Json(name = "event_end_time")
    private String mEventEndTime;

    @Json(name = "thumbnail")
    private String mThumbnail;

    @Json(name = "detail_url")
    private String mDetailUrl;


    public EmtgNewsResponse() {
    }

    /**
     * Takes ten String parameters in field order. Swapping startTime and endTime, for example,
     * compiles and silently reverses the range.
     */
    public EmtgNewsResponse(String index, String categoryName, String title, String body, String startTime,
                            String endTime, String eventStartTime, String eventEndTime, String thumbnail, String detailUrl) {
        mIndex = index;
        mCategoryName = categoryName;
        mTitle = title;
        mBody = body;
        mStartTime = startTime;
        mEndTime = endTime;
        mEventStartTime = eventStartTime;
        mEventEndTime = eventEndTime;
        mThumbnail = thumbnail;
        mDetailUrl = detailUrl;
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
     * 終了日時を返します。
     */
    public String getEndTime() {
        return mEndTime;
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
     * IDを返します。
     */
    public String getIndex() {
        return mIndex;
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
     * Includes the body in full, so the printed text grows with the article; the inherited cached
     * flag is not printed.
     */
    @Override
    public String toString() {
        return MessageBuilder.begin("EmtgNewsResponse(mIndex=").append(getIndex())
                .append(", mCategoryName=").append(getCategoryName())
                .append(", mTitle=").append(getTitle())
                .append(", mBody=").append(getBody())
                .append(", mStartTime=").append(getStartTime())
                .append(", mEndTime=").append(getEndTime())
                .append(", mEventStartTime=").append(getEventStartTime())
                .append(", mEventEndTime=").append(getEventEndTime())
                .append(", mThumbnail=").append(getThumbnail())
                .append(", mDetailUrl=").append(getDetailUrl())
                .append(")")
                .toString();
    }
}
