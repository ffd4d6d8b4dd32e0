/*
 * Gives each plan its length in months, a tier and a SKU prefix; every plan offers the single
 * feature VPN.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;

/**
 * The subscription plans. A store product belongs to the plan whose SKU prefix it starts with.
 */
public enum PlanType {
    PREMIUM_VPN_1MONTH(1, 1, "vpn_premium_1month"),
    PREMIUM_VPN_6MONTH(6, 2, "vpn_premium_6months"),
    PREMIUM_VPN_12MONTH(12, 3, "vpn_premium_12months"),
    /**
     * The legacy plan shares months and tier with PREMIUM_VPN_1MONTH and differs only by prefix.
     * No prefix here starts another: "vpn_premium_1month" and "vpn_premium_12months" part after
     * "vpn_premium_1".
     */
    LEGACY_PREMIUM_1MONTH(1, 1, "premium_1month");

    public final int months;
    public final int tier;
    public final String skuPrefix;
    /**
     * Each constant holds its own immutable one-element list, so adding to it throws.
     */
    public final Collection<Feature> features = Collections.singletonList(Feature.VPN);

    PlanType(int months, int tier, String skuPrefix) {
        this.months = months;
        this.tier = tier;
        this.skuPrefix = skuPrefix;
    }
}
