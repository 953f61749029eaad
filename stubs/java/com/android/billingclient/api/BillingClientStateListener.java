/*
 * Stands in for Google Play billing's BillingClientStateListener (com.android.billingclient:billing,
 * not available here).
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);

    void onBillingServiceDisconnected();
}
