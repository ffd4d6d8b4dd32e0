/* Stand-in for the Play Billing client 3.x as the app calls it (names as its callers use them): the parameters of a purchase acknowledgement. */
package com.android.billingclient.api;

public class a {
    final String purchaseToken;

    private a(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    /** A new builder. */
    public static a_2 b() {
        return new a_2();
    }

    public static class a_2 {
        private String purchaseToken;

        /** Sets the purchase token. */
        public a_2 a(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        /** Builds the parameters. */
        public com.android.billingclient.api.a a() {
            return new com.android.billingclient.api.a(purchaseToken);
        }
    }
}
