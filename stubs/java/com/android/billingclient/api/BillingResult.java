/*
 * Stands in for Google Play billing's BillingResult (com.android.billingclient:billing, not available
 * here): the response code of a stand-in BillingClient call.
 */
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
