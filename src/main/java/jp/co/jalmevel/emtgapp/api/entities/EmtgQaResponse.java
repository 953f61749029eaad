/*
 * Holds one question-and-answer entry that Moshi decodes from JSON, with each field bound to a
 * snake_case key through @Json. Every value, including the start and end times and logged_in, is
 * kept as a raw String, so any parsing into dates or flags is left to callers. Moshi can use the
 * no-argument constructor to create an instance before it fills the fields. The eleven-argument
 * constructor builds an instance directly, with its parameters in field order. A key missing from
 * the JSON leaves its field null.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import util.MessageBuilder;

import com.squareup.moshi.Json;

public class EmtgQaResponse extends EmtgBaseResponse {

    @Json(name = "id")
    private String mIndex;

    @Json(name = "category_id")
    private String mCategoryId;

    @Json(name = "category_name")
    private String mCategoryName;

    @Json(name = "title")
    private String mTitle;

    @Json(name = "question")
    private String mQuestion;

    @Json(name = "nickname")
    private String mNickName;

    @Json(name = "start_time")
    private String mStartTime;

    @Json(name = "end_time")
    private String mEndTime;

    @Json(name = "thumbnail")
    private String mThumbnail;

    @Json(name = "detail_url")
    private String mDetailUrl;

    /**
     * logged_in is a String here, while FanplaAppStatusResponse maps the same key to a boolean, so
     * callers of this class must compare text rather than test a flag.
     */
    @Json(name = "logged_in")
    private String mLoggedIn;

    @Override
    public String toString() {
        // Builds the text through the getters in declaration order, and the labels use the Java
        // field names rather than the JSON keys.
        return MessageBuilder.start("EmtgQaResponse(mIndex=").append(getIndex()).append(", mCategoryId=").append(getCategoryId()).append(", mCategoryName=").append(getCategoryName()).append(", mTitle=").append(getTitle()).append(", mQuestion=").append(getQuestion()).append(", mNickName=").append(getNickName()).append(", mStartTime=").append(getStartTime()).append(", mEndTime=").append(getEndTime()).append(", mThumbnail=").append(getThumbnail()).append(", mDetailUrl=").append(getDetailUrl()).append(", mLoggedIn=").append(getLoggedIn()).append(")").toString();
    }

    public EmtgQaResponse() {
    }

    public EmtgQaResponse(String index, String categoryId, String categoryName, String title, String question, String nickName, String startTime, String endTime, String thumbnail, String detailUrl, String loggedIn) {
        mIndex = index;
        mCategoryId = categoryId;
        mCategoryName = categoryName;
        mTitle = title;
        mQuestion = question;
        mNickName = nickName;
        mStartTime = startTime;
        mEndTime = endTime;
        mThumbnail = thumbnail;
        mDetailUrl = detailUrl;
        mLoggedIn = loggedIn;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public String getDetailUrl() {
        return mDetailUrl;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public String getIndex() {
        return mIndex;
    }

    public String getLoggedIn() {
        return mLoggedIn;
    }

    public String getNickName() {
        return mNickName;
    }

    public String getQuestion() {
        return mQuestion;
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
}
