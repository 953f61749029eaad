/*
 * Stands in for Google Play billing's AcknowledgePurchaseResponseListener
 * (com.android.billingclient:billing, not available here).
 */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult result);
}
