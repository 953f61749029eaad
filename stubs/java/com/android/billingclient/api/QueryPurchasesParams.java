/*
 * Stands in for Google Play billing's QueryPurchasesParams (com.android.billingclient:billing, not
 * available here).
 */
package com.android.billingclient.api;

public final class QueryPurchasesParams {

    public static class Builder {
        private String productType;

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        /**
         * Builds with no product type set; Play billing throws there.
         */
        public QueryPurchasesParams build() {
            return new QueryPurchasesParams(productType);
        }
    }

    final String productType;

    private QueryPurchasesParams(String productType) {
        this.productType = productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }
}
