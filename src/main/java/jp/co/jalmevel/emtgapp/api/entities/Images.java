/*
 * Holds one image entry, an image URL and a title, filled from the image and title keys or by the
 * two-argument constructor. Getters return what was stored and toString prints both. Nothing
 * checks either field, so either may be null.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import strings.StringBuilders;

import com.squareup.moshi.Json;

/**
 * 画像情報クラス
 */
public class Images {
    /**
     * 画像URL
     */
    @Json(name = "image")
    private String mImage;

    /**
     * タイトル
     */
    @Json(name = "title")
    private String mTitle;

    public Images() {}

    public Images(String image, String title) {
        mImage = image;
        mTitle = title;
    }

    /**
     * 画像URLの取得
     *
     * @return 画像URL
     */
    public String getImage() {
        return mImage;
    }

    /**
     * タイトルの取得
     *
     * @return タイトル
     */
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String toString() {
        return StringBuilders.create("Images(mImage=").append(getImage())
                .append(", mTitle=").append(getTitle())
                .append(")").toString();
    }
}
