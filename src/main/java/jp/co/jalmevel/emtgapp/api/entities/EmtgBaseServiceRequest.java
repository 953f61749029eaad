/*
 * Extends the base request with a fixed service_id string, so a new instance carries both app_id
 * and service_id.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import text.MessageBuilder;

import app.deeplink.AppConfig;

import com.squareup.moshi.Json;

/**
 * EMTG API サービス用リクエストエンティティ基底クラス
 *
 */
public class EmtgBaseServiceRequest extends EmtgBaseRequest {

    @Json(name = "service_id")
    public String mServiceId;


    /**
     * Java runs the EmtgBaseRequest constructor first, so app_id is already set when service_id is
     * assigned here.
     */
    public EmtgBaseServiceRequest() {
        AppConfig appConfig = AppConfig.INSTANCE;
        mServiceId = "368";
    }


    /**
     * サービスID(service_id)を返します。
     */
    public String getServiceId() {
        return mServiceId;
    }


    /**
     * Prints only service_id; the inherited app_id is left out.
     */
    @Override
    public String toString() {
        return MessageBuilder.begin("EmtgBaseServiceRequest(mServiceId=").append(getServiceId())
                .append(")")
                .toString();
    }
}
