/*
 * Carries one blog category entry decoded from JSON: a uid, a display name, a title and an image
 * URL. All four are strings. They are filled either by the JSON decoder through the no-argument
 * constructor or by the four-argument constructor, and each getter returns its field unchanged.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import text.MessageBuilder;

import com.squareup.moshi.Json;

/**
 * EMTG BLOG カテゴリレスポンスエンティティ
 *
 */
public class EmtgBlogCategoryResponse extends EmtgBaseResponse {

    @Json(name = "uid")
    private String mUid;

    /**
     * The field is called mName but reads the JSON key nickname, so getName returns the nickname
     * value.
     */
    @Json(name = "nickname")
    private String mName;

    @Json(name = "title")
    private String mTitle;

    @Json(name = "image_url")
    private String mImageUrl;


    public EmtgBlogCategoryResponse() {
    }

    public EmtgBlogCategoryResponse(String uid, String name, String title, String imageUrl) {
        mUid = uid;
        mName = name;
        mTitle = title;
        mImageUrl = imageUrl;
    }


    /**
     * 画像URLを返します。
     */
    public String getImageUrl() {
        return mImageUrl;
    }

    /**
     * 名前(nickname)を返します。
     */
    public String getName() {
        return mName;
    }

    /**
     * タイトルを返します。
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * UIDを返します。
     */
    public String getUid() {
        return mUid;
    }


    /**
     * Lists the four own fields only; the inherited cached flag is not printed.
     */
    @Override
    public String toString() {
        return MessageBuilder.begin("EmtgBlogCategoryResponse(mUid=").append(getUid())
                .append(", mName=").append(getName())
                .append(", mTitle=").append(getTitle())
                .append(", mImageUrl=").append(getImageUrl())
                .append(")")
                .toString();
    }
}
