/*
 * Carries the result of a Google Play receipt check as an integer status and an error message,
 * read from the status and error_message keys. A missing status decodes as 0, so a caller cannot
 * tell it apart from a status of 0 sent by the server.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import util.MessageBuilder;

import com.squareup.moshi.Json;

public class EmtgVerifyGooglePlayReceiptResponse extends EmtgBaseResponse {

    @Json(name = "status")
    private int mStatus;

    @Json(name = "error_message")
    private String mErrorMessage;

    @Override
    public String toString() {
        return MessageBuilder.start("EmtgVerifyGooglePlayReceiptResponse(mStatus=").append(getStatus()).append(", mErrorMessage=").append(getErrorMessage()).append(")").toString();
    }

    public EmtgVerifyGooglePlayReceiptResponse() {
    }

    public EmtgVerifyGooglePlayReceiptResponse(int status, String errorMessage) {
        mStatus = status;
        mErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public int getStatus() {
        return mStatus;
    }
}
