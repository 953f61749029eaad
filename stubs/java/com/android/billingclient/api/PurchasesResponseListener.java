/*
 * Stands in for Google Play billing's PurchasesResponseListener (com.android.billingclient:billing, not
 * available here).
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases);
}
