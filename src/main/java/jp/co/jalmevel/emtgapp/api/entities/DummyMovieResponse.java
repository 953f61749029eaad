/*
 * Holds one url value read from the JSON key url. It does not extend the EMTG base response, so
 * unlike the other replies it carries no cached flag.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import text.MessageBuilder;

import com.squareup.moshi.Json;

/**
 * ダミー動画レスポンスエンティティ
 *
 */
public class DummyMovieResponse {

    @Json(name = "url")
    private String mUrl;


    public DummyMovieResponse() {
    }

    public DummyMovieResponse(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }


    @Override
    public String toString() {
        return MessageBuilder.begin("DummyMovieResponse(mUrl=").append(getUrl())
                .append(")")
                .toString();
    }
}
