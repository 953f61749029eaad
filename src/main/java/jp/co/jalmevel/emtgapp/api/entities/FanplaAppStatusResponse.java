package jp.co.jalmevel.emtgapp.api.entities;

import util.MessageBuilder;

import serialization.FieldName;

/**
 * Unlike the String "logged_in" in EmtgQaResponse and EmtgTopResponse, this one maps to a boolean.
 * It is false by default.
 */
public class FanplaAppStatusResponse extends EmtgBaseResponse {

    @FieldName(name = "logged_in")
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
