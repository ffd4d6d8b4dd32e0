/* Stand-in for the Play Billing client 3.x as the app calls it (names as its callers use them): a product's store details. */
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    private final long priceAmountMicros;
    private final String priceCurrencyCode;

    SkuDetails(String sku, long priceAmountMicros, String priceCurrencyCode) {
        this.sku = sku;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
    }

    /** The price in micro-units. */
    public long b() {
        return priceAmountMicros;
    }

    /** The price's currency code. */
    public String c() {
        return priceCurrencyCode;
    }

    /** The product id. */
    public String d() {
        return sku;
    }
}
