/*
 * Holds only whether the user is logged in, decoded from logged_in as a JSON boolean. A missing
 * key yields false, and a string value under that key would fail Moshi's boolean decoding.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import util.MessageBuilder;

import com.squareup.moshi.Json;

public class FanplaAppStatusResponse extends EmtgBaseResponse {

    @Json(name = "logged_in")
    private boolean mIsLoggedIn;

    @Override
    public String toString() {
        return MessageBuilder.start("FanplaAppStatusResponse(mIsLoggedIn=").append(isLoggedIn()).append(")").toString();
    }

    public FanplaAppStatusResponse() {
    }

    public FanplaAppStatusResponse(boolean isLoggedIn) {
        mIsLoggedIn = isLoggedIn;
    }

    public boolean isLoggedIn() {
        return mIsLoggedIn;
    }
}
