/*
 * Stands in for Google Play billing's BillingClient (com.android.billingclient:billing, not available
 * here). Only the members the app calls. It talks to StandInPlayStore instead of Google Play: every
 * product asked for is a subscription with one offer; a purchase flow ends OK with the purchase a test
 * set (StandInPlayStore.setPurchased), else USER_CANCELED. As in the library, listeners are called on
 * the main thread, and a client that is not connected answers SERVICE_DISCONNECTED.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int DEVELOPER_ERROR = 5;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String SUBS = "subs";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        /**
         * Builds even with no listener and no enablePendingPurchases call; Play billing's build
         * throws IllegalArgumentException in those cases.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Marks the client ready at once and always reports OK; Play billing binds to the Play service
     * first, and that setup can fail.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        mainHandler.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        List<ProductDetails> details = new ArrayList<>();
        if (ready) {
            for (QueryProductDetailsParams.Product product : params.products) {
                details.add(new ProductDetails(product.productId, product.productType));
            }
        }
        BillingResult result = new BillingResult(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
        mainHandler.post(() -> detailsListener.onProductDetailsResponse(result, details));
    }

    /**
     * Returns OK once the flow is shown; its outcome goes to the PurchasesUpdatedListener.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        // The activity is ignored and no purchase screen is shown; only the first item's offer
        // token is checked, and StandInPlayStore decides the outcome.
        BillingFlowParams.ProductDetailsParams item = params.productDetailsParamsList.get(0);
        if (!item.productDetails.offerTokens().contains(item.offerToken)) {
            return new BillingResult(BillingResponseCode.DEVELOPER_ERROR);
        }
        Purchase purchase = StandInPlayStore.purchaseOf(item.productDetails.productId);
        if (purchase == null) {
            mainHandler.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
        } else {
            mainHandler.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase)));
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
        List<Purchase> purchases = ready && ProductType.SUBS.equals(params.productType)
                ? StandInPlayStore.purchases() : new ArrayList<>();
        BillingResult result = new BillingResult(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
        mainHandler.post(() -> purchasesListener.onQueryPurchasesResponse(result, purchases));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        int code = !ready ? BillingResponseCode.SERVICE_DISCONNECTED
                : StandInPlayStore.acknowledge(params.purchaseToken) ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        mainHandler.post(() -> ackListener.onAcknowledgePurchaseResponse(new BillingResult(code)));
    }
}
