/*
 * Stands in for Google Play billing (com.android.billingclient:billing, not available here): the Play
 * account whose purchases the stand-in BillingClient reads. It holds no purchase until a test sets
 * one, so the app sees "no purchases" and every purchase flow it launches ends USER_CANCELED.
 *
 * For tests:
 *   StandInPlayStore.setPurchased(productId, purchaseToken)  the account buys / owns the subscription
 *       productId under purchaseToken: a purchase flow for it ends OK with that purchase, and
 *       queryPurchasesAsync lists it (restore). The app still has the token verified by its API server.
 *   StandInPlayStore.isAcknowledged(purchaseToken)  whether the app acknowledged that purchase.
 *   StandInPlayStore.reset()  back to no purchases.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StandInPlayStore {
    /** productId -> purchase token, in the order they were set. */
    private static final Map<String, String> tokens = new LinkedHashMap<>();
    private static final Set<String> acknowledged = new HashSet<>();

    private StandInPlayStore() {
    }

    public static synchronized void setPurchased(String productId, String purchaseToken) {
        tokens.put(productId, purchaseToken);
    }

    public static synchronized boolean isAcknowledged(String purchaseToken) {
        return acknowledged.contains(purchaseToken);
    }

    public static synchronized void reset() {
        tokens.clear();
        acknowledged.clear();
    }

    /** The account's purchase of productId, or null when it has none. */
    static synchronized Purchase purchaseOf(String productId) {
        String token = tokens.get(productId);
        return token == null ? null : new Purchase(productId, token, acknowledged.contains(token));
    }

    static synchronized List<Purchase> purchases() {
        List<Purchase> list = new ArrayList<>();
        for (String productId : tokens.keySet()) {
            list.add(purchaseOf(productId));
        }
        return list;
    }

    /** False when no purchase has this token. */
    static synchronized boolean acknowledge(String purchaseToken) {
        if (!tokens.containsValue(purchaseToken)) {
            return false;
        }
        acknowledged.add(purchaseToken);
        return true;
    }
}
