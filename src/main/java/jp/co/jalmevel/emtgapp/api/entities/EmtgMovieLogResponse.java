/*
 * Holds the boolean result of a movie log call. Unlike the list entities, it does not extend
 * EmtgBaseResponse, so it has no cached flag.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import text.MessageBuilder;

import com.squareup.moshi.Json;

/**
 * 動画ログAPIレスポンスエンティティ
 *
 */
public class EmtgMovieLogResponse {

    /**
     * A primitive, so a reply without a result key reads as false rather than null.
     */
    @Json(name = "result")
    private boolean mResult;


    public EmtgMovieLogResponse() {
    }

    public EmtgMovieLogResponse(boolean result) {
        mResult = result;
    }


    /**
     * 結果を返します。
     */
    public boolean isResult() {
        return mResult;
    }


    @Override
    public String toString() {
        return MessageBuilder.begin("EmtgMovieLogResponse(mResult=").append(isResult())
                .append(")")
                .toString();
    }
}
