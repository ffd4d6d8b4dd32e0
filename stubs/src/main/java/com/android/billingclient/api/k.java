/* Stand-in for the Play Billing client 3.x as the app calls it (names as its callers use them): the parameters of a product-details query. */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class k {
    final String type;
    final List<String> skus;

    private k(String type, List<String> skus) {
        this.type = type;
        this.skus = skus;
    }

    /** A new builder. */
    public static a c() {
        return new a();
    }

    public static class a {
        private String type;
        private List<String> skus = new ArrayList<>();

        /** Sets the product type. */
        public a a(String type) {
            this.type = type;
            return this;
        }

        /** Sets the product ids. */
        public a a(List<String> skus) {
            this.skus = new ArrayList<>(skus);
            return this;
        }

        /** Builds the parameters. */
        public k a() {
            return new k(type, skus);
        }
    }
}
