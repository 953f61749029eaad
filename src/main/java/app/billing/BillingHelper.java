/*
 * Buys or restores a subscription for a web page through the billing library. The page sets
 * productId and urlAfterRegistered, then hands subscribeFlow or restoreFlow to host.startFlow,
 * which connects first when needed. Any purchase reported to onPurchasesUpdated or found by
 * restore goes to verify. verify asks the server through the app repository and, once accepted,
 * acknowledges the purchase and passes urlAfterRegistered to callback.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.Collections;
import java.util.List;

import app.prefs.MessageCallback;
import app.webview.ApiResponseHandler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.fanpla.app.R;
import timber.log.Timber;

/**
 * 定期購読の購入・復元. A web page sets productId and urlAfterRegistered, then starts
 * subscribeFlow or restoreFlow through host. Every purchase found is verified by the server
 * (IEmtgIapApi) before the page is told of success; the outcome goes to the MessageCallback.
 */
public class BillingHelper implements PurchasesUpdatedListener {
    public final Activity activity;
    public final MessageCallback callback;
    public final BillingClient billingClient;
    /**
     * Uses the outer billingClient, so every flow shares one connection.
     */
    public final Connection host = new Connection();

    /**
     * subscribe and restore read these fields when they run, so they must be set before startFlow
     * is called.
     */
    public String productId = "";
    public String urlAfterRegistered = "";

    public BillingHelper(Context context, Activity activity, MessageCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // The helper is its own purchases listener, so the result of launchBillingFlow comes back
        // through onPurchasesUpdated.
        this.billingClient = BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
    }

    /**
     * Connects to Google Play when not connected yet, then runs the flow.
     */
    public final class Connection {
        public void startFlow(final Runnable flow) {
            // A ready client runs the flow at once on the caller's thread; otherwise it runs only
            // after setup returns OK.
            if (billingClient.isReady()) {
                flow.run();
                return;
            }
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult result) {
                    Timber.d("onBillingSetupFinished: " + result.getResponseCode());
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        flow.run();
                    } else {
                        callback.onShowError(R.string.pbl_error);
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    Timber.d("onBillingServiceDisconnected");
                }
            });
        }
    }

    /** 購入: the subscription productId is bought with its first offer. */
    public final Runnable subscribeFlow = this::subscribe;

    /** 復元: an owned subscription productId is verified again. */
    public final Runnable restoreFlow = this::restore;

    private void subscribe() {
        // Queries productId as a subscription and launches the purchase with the first offer token
        // of the first product returned.
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()))
                .build();
        billingClient.queryProductDetailsAsync(params, (result, detailsList) -> {
            // The query fails when it does not return OK, returns no product, or the product has
            // no subscription offers.
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || detailsList.isEmpty()
                    || detailsList.get(0).getSubscriptionOfferDetails() == null
                    || detailsList.get(0).getSubscriptionOfferDetails().isEmpty()) {
                callback.onShowError(R.string.pbl_error);
                return;
            }
            ProductDetails details = detailsList.get(0);
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(Collections.singletonList(BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(details)
                            .setOfferToken(details.getSubscriptionOfferDetails().get(0).getOfferToken())
                            .build()))
                    .build();
            BillingResult launched = billingClient.launchBillingFlow(activity, flowParams);
            // Only a failed launch is reported here; the outcome of a launched purchase arrives
            // later in onPurchasesUpdated.
            if (launched.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                callback.onShowError(R.string.pbl_error);
            }
        });
    }

    private void restore() {
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
            (result, purchases) -> {
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    callback.onShowError(R.string.pbl_error);
                    return;
                }
                // Only the first owned purchase that contains productId and is PURCHASED is
                // verified, so pending purchases do not count as restored.
                for (Purchase purchase : purchases) {
                    if (purchase.getProducts().contains(productId)
                            && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        verify(purchase);
                        return;
                    }
                }
                callback.onShowMessage(R.string.pbl_restore_none);
            });
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // With OK, the first PURCHASED purchase is verified. A null list or only pending purchases
        // give pbl_pending, and an already-owned item goes through restore so the existing
        // purchase is verified. Any other code shows pbl_error.
        switch (result.getResponseCode()) {
            case BillingClient.BillingResponseCode.OK:
                if (purchases != null) {
                    for (Purchase purchase : purchases) {
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            verify(purchase);
                            return;
                        }
                    }
                }
                callback.onShowMessage(R.string.pbl_pending);
                return;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                callback.onShowMessage(R.string.pbl_cancel);
                return;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                restoreFlow.run();
                return;
            default:
                callback.onShowError(R.string.pbl_error);
                return;
        }
    }

    /**
     * Sends the purchase token to the server; only a verified purchase is acknowledged and reported
     * as a success.
     */
    public void verify(final Purchase purchase) {
        // The server call runs on the IO scheduler, and its result is handled on the main thread,
        // where callback is invoked.
        EMTGApplication.instance.repository().verifyReceipt(purchase.getPurchaseToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Any status other than 1 counts as a rejection and shows the server's own
                    // error message.
                    if (response.getStatus() != 1) {
                        callback.onShowError(response.getErrorMessage());
                        return;
                    }
                    // A purchase is acknowledged only once; success is reported without waiting,
                    // and the acknowledge result is only logged.
                    if (!purchase.isAcknowledged()) {
                        billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken()).build(),
                                ack -> Timber.d("acknowledgePurchase: " + ack.getResponseCode()));
                    }
                    callback.onSuccess(urlAfterRegistered);
                }, error -> callback.onShowError(R.string.pbl_error),
                        ApiResponseHandler.VERIFY_RECEIPT_COMPLETE, ApiResponseHandler.VERIFY_RECEIPT_SUBSCRIBE);
    }
}
