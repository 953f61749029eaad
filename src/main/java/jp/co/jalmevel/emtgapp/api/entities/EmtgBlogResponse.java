/*
 * Holds one blog list item as decoded from JSON, with every value kept as a string, including the
 * like and comment counts. The decoder fills the fields through the no-argument constructor and
 * the @Json key names. The nine-argument constructor lets code build an item directly in the same
 * field order. Getters return each field as stored, and toString prints them in declaration order.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import text.MessageBuilder;

import com.squareup.moshi.Json;

/**
 * EMTG BLOG 一覧レスポンスエンティティ
 *
 */
public class EmtgBlogResponse extends EmtgBaseResponse {

    /**
     * Named mIndex but mapped from the key id, so it holds the server's id string rather than a
     * list position computed here.
     */
    @Json(name = "id")
    private String mIndex;

    @Json(name = "title")
    private String mTitle;

    @Json(name = "category_name")
    private String mCategoryName;

    @Json(name = "start_time")
    private String mStartTime;

    @Json(name = "thumbnail")
    private String mThumbnail;

    @Json(name = "detail_url")
    private String mDetailUrl;

    @Json(name = "nickname")
    private String mNickname;

    /**
     * Counts stay strings, so a value such as "12" must be parsed by the caller before any
     * arithmetic. A missing key leaves null, not zero.
     */
    @Json(name = "blog_like_count")
    private String mBlogLikeCount;

    @Json(name = "blog_comment_count")
    private String mBlogCommentCount;


    public EmtgBlogResponse() {
    }

    /**
     * Arguments are assigned positionally. Because every parameter is a String, swapping two
     * neighbours such as blogLikeCount and blogCommentCount compiles without error.
     */
    public EmtgBlogResponse(String index, String title, String categoryName, String startTime,
                            String thumbnail, String detailUrl, String nickname, String blogLikeCount, String blogCommentCount) {
        mIndex = index;
        mTitle = title;
        mCategoryName = categoryName;
        mStartTime = startTime;
        mThumbnail = thumbnail;
        mDetailUrl = detailUrl;
        mNickname = nickname;
        mBlogLikeCount = blogLikeCount;
        mBlogCommentCount = blogCommentCount;
    }


    /**
     * 記事のコメント数を返します。
     */
    public String getBlogCommentCount() {
        return mBlogCommentCount;
    }

    /**
     * 記事のいいね数を返します。
     */
    public String getBlogLikeCount() {
        return mBlogLikeCount;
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
     * IDを返します。
     */
    public String getIndex() {
        return mIndex;
    }

    /**
     * 投稿者名(ニックネーム)を返します。
     */
    public String getNickname() {
        return mNickname;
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
     * Prints own fields only; the inherited cached flag from EmtgBaseResponse is not included.
     */
    @Override
    public String toString() {
        return MessageBuilder.begin("EmtgBlogResponse(mIndex=").append(getIndex())
                .append(", mTitle=").append(getTitle())
                .append(", mCategoryName=").append(getCategoryName())
                .append(", mStartTime=").append(getStartTime())
                .append(", mThumbnail=").append(getThumbnail())
                .append(", mDetailUrl=").append(getDetailUrl())
                .append(", mNickname=").append(getNickname())
                .append(", mBlogLikeCount=").append(getBlogLikeCount())
                .append(", mBlogCommentCount=").append(getBlogCommentCount())
                .append(")")
                .toString();
    }
}
