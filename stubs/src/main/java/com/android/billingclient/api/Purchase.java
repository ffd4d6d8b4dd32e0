/* Stand-in for the Play Billing client 3.x as the app calls it (names as its callers use them): a purchase the store holds. */
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    private final String orderId;
    private final String packageName;
    private final String sku;
    private final long purchaseTime;
    private final String purchaseToken;
    private boolean acknowledged;

    Purchase(String orderId, String packageName, String sku, long purchaseTime, String purchaseToken) {
        this.orderId = orderId;
        this.packageName = packageName;
        this.sku = sku;
        this.purchaseTime = purchaseTime;
        this.purchaseToken = purchaseToken;
    }

    /** The order id. */
    public String a() {
        return orderId;
    }

    /** The purchase as the store's JSON. */
    public String b() {
        return "{\"orderId\":\"" + orderId + "\",\"packageName\":\"" + packageName + "\",\"productId\":\"" + sku
                + "\",\"purchaseTime\":" + purchaseTime + ",\"purchaseState\":0,\"purchaseToken\":\"" + purchaseToken
                + "\",\"autoRenewing\":true,\"acknowledged\":" + acknowledged + "}";
    }

    /** The package name. */
    public String c() {
        return packageName;
    }

    /** The purchase state: 1 is purchased. */
    public int d() {
        // Always 1 (purchased), so a purchase is never pending, unlike Play Billing, whose
        // Purchase reads the state from its JSON and can report pending.
        return 1;
    }

    /** The purchase time. */
    public long e() {
        return purchaseTime;
    }

    /** The purchase token. */
    public String f() {
        return purchaseToken;
    }

    /** The product id. */
    public String h() {
        return sku;
    }

    /** Whether the purchase is acknowledged. */
    public boolean i() {
        return acknowledged;
    }

    /** Whether the subscription renews. */
    public boolean j() {
        // Always true, unlike Play Billing, whose Purchase reads autoRenewing from its JSON.
        return true;
    }

    void acknowledge() {
        acknowledged = true;
    }

    /** The result of a purchases query. */
    public static class a {
        private final int responseCode;
        private final List<Purchase> purchases;

        a(int responseCode, List<Purchase> purchases) {
            this.responseCode = responseCode;
            this.purchases = purchases;
        }

        /** The purchases. */
        public List<Purchase> b() {
            return purchases;
        }

        /** The response code. */
        public int c() {
            return responseCode;
        }
    }
}
