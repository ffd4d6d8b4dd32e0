/*
 * Lists the subscription products, with their store SKUs, in declaration order.
 */
package com.velvitra.vpn.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The store products on sale, shortest plan first.
 */
public enum Product {
    VPN_1MONTH("vpn_premium_1month"),
    VPN_6MONTHS("vpn_premium_6months"),
    VPN_12MONTHS("vpn_premium_12months");

    private final String sku;

    Product(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    public static Iterable<Product> all() {
        // A fixed-size list over a fresh copy of values(), so callers can't add or remove products
        // through it.
        return Arrays.asList(values());
    }

    public static List<String> allSkus() {
        // Keeps declaration order, so the first SKU is vpn_premium_1month.
        List<String> skus = new ArrayList<>();
        for (Product product : values()) {
            skus.add(product.sku);
        }
        return skus;
    }
}
