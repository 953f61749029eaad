/*
 * Pairs a category id with its display name, read from the category_id and category_name JSON
 * keys. Unlike most responses here it does not extend EmtgBaseResponse, and each value stays null
 * when its key is absent.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import util.MessageBuilder;

import com.squareup.moshi.Json;

public class EmtgSubCategoryResponse {

    @Json(name = "category_id")
    private String mId;

    @Json(name = "category_name")
    private String mName;

    @Override
    public String toString() {
        return MessageBuilder.start("EmtgSubCategoryResponse(mId=").append(getId()).append(", mName=").append(getName()).append(")").toString();
    }

    public EmtgSubCategoryResponse() {
    }

    public EmtgSubCategoryResponse(String id, String name) {
        mId = id;
        mName = name;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }
}
