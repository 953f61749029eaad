/*
 * Stands in for Google Play billing's PurchasesUpdatedListener (com.android.billingclient:billing, not
 * available here): the outcome of a purchase flow; purchases is null unless the result is OK.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}
