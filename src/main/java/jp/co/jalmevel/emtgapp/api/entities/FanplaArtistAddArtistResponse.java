/*
 * Reports the outcome of adding an artist as a boolean status plus an error message. Because
 * status is a primitive boolean, an absent key reads as false, the same as an explicit failure.
 * isStatus follows the JavaBean naming for boolean getters.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import util.MessageBuilder;

import com.squareup.moshi.Json;

public class FanplaArtistAddArtistResponse extends EmtgBaseResponse {

    @Json(name = "status")
    private boolean mStatus;

    @Json(name = "error_message")
    private String mErrorMessage;

    @Override
    public String toString() {
        return MessageBuilder.start("FanplaArtistAddArtistResponse(mStatus=").append(isStatus()).append(", mErrorMessage=").append(getErrorMessage()).append(")").toString();
    }

    public FanplaArtistAddArtistResponse() {
    }

    public FanplaArtistAddArtistResponse(boolean status, String errorMessage) {
        mStatus = status;
        mErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public boolean isStatus() {
        return mStatus;
    }
}
