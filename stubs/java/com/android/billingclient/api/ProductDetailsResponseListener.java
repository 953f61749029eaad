/*
 * Stands in for Google Play billing's ProductDetailsResponseListener (com.android.billingclient:billing,
 * not available here).
 */
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult result, List<ProductDetails> productDetailsList);
}
