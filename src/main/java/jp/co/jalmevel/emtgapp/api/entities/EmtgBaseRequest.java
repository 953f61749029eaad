/*
 * Base for request bodies: every instance starts with app_id set to a fixed string, and subclasses
 * inherit both the value and its JSON key.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import text.MessageBuilder;

import app.deeplink.AppConfig;

import com.squareup.moshi.Json;

/**
 * EMTG API リクエストエンティティ基底クラス
 *
 */
public class EmtgBaseRequest {

    @Json(name = "app_id")
    public String mAppId;


    /**
     * Each subclass constructor implicitly runs this one first, so app_id is already set before
     * the subclass assigns its own fields.
     */
    public EmtgBaseRequest() {
        AppConfig appConfig = AppConfig.INSTANCE;
        mAppId = "230";
    }


    /**
     * アプリID(app_id)を返します。
     */
    public String getAppId() {
        return mAppId;
    }


    @Override
    public String toString() {
        return MessageBuilder.begin("EmtgBaseRequest(mAppId=").append(getAppId())
                .append(")")
                .toString();
    }
}
