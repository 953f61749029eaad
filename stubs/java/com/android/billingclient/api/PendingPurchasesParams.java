/*
 * Stands in for Google Play billing's PendingPurchasesParams (com.android.billingclient:billing, not
 * available here). The stand-in store has no pending purchases, so the setting changes nothing.
 */
package com.android.billingclient.api;

public final class PendingPurchasesParams {

    public static final class Builder {
        private Builder() {
        }

        public Builder enableOneTimeProducts() {
            return this;
        }

        public PendingPurchasesParams build() {
            return new PendingPurchasesParams();
        }
    }

    private PendingPurchasesParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }
}
