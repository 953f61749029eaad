/*
 * Stands in for Google Play billing's ProductDetails (com.android.billingclient:billing, not available
 * here). A subscription of the stand-in store has one offer, whose token names the product.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProductDetails {

    public static final class SubscriptionOfferDetails {
        private final String offerToken;

        SubscriptionOfferDetails(String offerToken) {
            this.offerToken = offerToken;
        }

        public String getOfferToken() {
            return offerToken;
        }
    }

    final String productId;
    private final List<SubscriptionOfferDetails> offers;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.offers = BillingClient.ProductType.SUBS.equals(productType)
                ? Collections.singletonList(new SubscriptionOfferDetails("offer:" + productId)) : null;
    }

    /** Null for a product that is not a subscription. */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return offers;
    }

    List<String> offerTokens() {
        List<String> list = new ArrayList<>();
        if (offers != null) {
            for (SubscriptionOfferDetails offer : offers) {
                list.add(offer.offerToken);
            }
        }
        return list;
    }
}
