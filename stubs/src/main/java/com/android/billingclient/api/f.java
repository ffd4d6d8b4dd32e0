/* Stand-in for the Play Billing client 3.x as the app calls it (names as its callers use them): the parameters of a purchase flow. */
package com.android.billingclient.api;

public class f {
    final SkuDetails skuDetails;
    final String oldSku;

    private f(SkuDetails skuDetails, String oldSku) {
        this.skuDetails = skuDetails;
        this.oldSku = oldSku;
    }

    /** A new builder. */
    public static a i() {
        return new a();
    }

    public static class a {
        private SkuDetails skuDetails;
        private String oldSku;

        /** Sets the product to buy. */
        public a a(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        /** Sets the subscription this one replaces. */
        public a a(String oldSku, String purchaseToken) {
            // The purchase token is dropped, unlike Play Billing, whose builder keeps it with the
            // old product id.
            this.oldSku = oldSku;
            return this;
        }

        /** Sets the proration mode. */
        public a a(int prorationMode) {
            return this;
        }

        /** Builds the parameters. */
        public f a() {
            return new f(skuDetails, oldSku);
        }
    }
}
