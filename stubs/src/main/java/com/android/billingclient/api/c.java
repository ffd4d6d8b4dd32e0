/*
 * Stand-in for the Play Billing client 3.x as the app calls it (names as its callers use them):
 * the client. It answers unpaid: the store's product details load with their prices, a purchase
 * flow ends in the user's cancel (or an error for a product the store does not offer), and no
 * purchase is owned. Only a test's own call to setPurchaseForTest makes a purchase.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class c {
    /** The store's subscription catalogue: product id to price in micro-units (USD). */
    private static final Map<String, Long> CATALOGUE = new LinkedHashMap<>();
    /** Products a test has bought; empty unless a test says otherwise. */
    private static final List<String> testPurchases = new ArrayList<>();
    private static final List<Purchase> owned = new ArrayList<>();

    static {
        CATALOGUE.put("vpn_premium_1month", 14990000L);
        CATALOGUE.put("vpn_premium_6months", 59990000L);
        CATALOGUE.put("vpn_premium_12months", 89990000L);
    }

    private final Context context;
    private final i purchasesListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private c(Context context, i purchasesListener) {
        this.context = context;
        this.purchasesListener = purchasesListener;
    }

    /** For tests only: the next purchase flow for this product succeeds, and the store owns it then. */
    public static void setPurchaseForTest(String sku) {
        testPurchases.clear();
        owned.clear();
        if (sku != null) {
            testPurchases.add(sku);
        }
    }

    /** A new builder. */
    public static a a(Context context) {
        return new a(context);
    }

    /** Starts the connection. */
    public void a(e listener) {
        handler.post(() -> listener.a(new g(g.OK)));
    }

    /** Is the feature supported. */
    public g a(String feature) {
        // Answers OK for any feature, unlike Play Billing, which reports FEATURE_NOT_SUPPORTED
        // when the device's Play Store lacks the feature.
        return new g(g.OK);
    }

    /** Queries the owned purchases. */
    public Purchase.a b(String type) {
        // The type is ignored, so every owned purchase comes back, unlike Play Billing, which
        // returns only purchases of the asked type.
        return new Purchase.a(g.OK, new ArrayList<>(owned));
    }

    /** Acknowledges a purchase. */
    public void a(com.android.billingclient.api.a params, AcknowledgePurchaseResponseListener listener) {
        for (Purchase purchase : owned) {
            if (purchase.f().equals(params.purchaseToken)) {
                purchase.acknowledge();
            }
        }
        handler.post(() -> listener.onAcknowledgePurchaseResponse(new g(g.OK)));
    }

    /** Queries product details. */
    public void a(k params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            Long price = CATALOGUE.get(sku);
            if (price != null) {
                details.add(new SkuDetails(sku, price, "USD"));
            }
        }
        handler.post(() -> listener.onSkuDetailsResponse(new g(g.OK), details));
    }

    /** Launches the purchase flow. */
    public g a(Activity activity, f params) {
        // Opens no store screen, and the activity is ignored.
        String sku = params.skuDetails == null ? null : params.skuDetails.d();
        if (sku == null || !CATALOGUE.containsKey(sku)) {
            return new g(g.ITEM_UNAVAILABLE);
        }
        if (testPurchases.remove(sku)) {
            Purchase purchase = new Purchase("GPA." + System.nanoTime(), context.getPackageName(), sku,
                    System.currentTimeMillis(), "token-" + System.nanoTime());
            owned.add(purchase);
            handler.post(() -> purchasesListener.a(new g(g.OK), Collections.singletonList(purchase)));
        } else {
            handler.post(() -> purchasesListener.a(new g(g.USER_CANCELED), null));
        }
        return new g(g.OK);
    }

    public static class a {
        private final Context context;
        private i listener;

        private a(Context context) {
            this.context = context;
        }

        /** Enables pending purchases. */
        public a b() {
            // Does nothing, unlike Play Billing 3.x, whose builder throws on build when pending
            // purchases were not enabled.
            return this;
        }

        /** Sets the purchases-updated listener. */
        public a a(i listener) {
            this.listener = listener;
            return this;
        }

        /** Builds the client. */
        public c a() {
            return new c(context, listener);
        }
    }
}
