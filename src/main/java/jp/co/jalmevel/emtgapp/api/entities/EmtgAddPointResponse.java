/*
 * Wraps the retcode string of a point-increase reply. The value is kept as text and never
 * interpreted here, so callers compare it themselves.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import text.MessageBuilder;

import com.squareup.moshi.Json;

/**
 * EMTG ポイント増加レスポンスエンティティ
 *
 */
public class EmtgAddPointResponse extends EmtgBaseResponse {

    /**
     * Stays null when the reply has no retcode key, because the no-argument constructor sets
     * nothing.
     */
    @Json(name = "retcode")
    private String mReturnCode;


    public EmtgAddPointResponse() {
    }

    public EmtgAddPointResponse(String returnCode) {
        mReturnCode = returnCode;
    }


    /**
     * 戻り値(retcode)を返します。
     */
    public String getReturnCode() {
        return mReturnCode;
    }


    @Override
    public String toString() {
        return MessageBuilder.begin("EmtgAddPointResponse(mReturnCode=").append(getReturnCode())
                .append(")")
                .toString();
    }
}
