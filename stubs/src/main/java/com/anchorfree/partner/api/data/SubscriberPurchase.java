/* Stand-in for AnchorFree's VPN SDK (not served): a purchase the backend holds for a subscriber. */
package com.anchorfree.partner.api.data;

public class SubscriberPurchase {
    private long id;
    private String token;

    public Long getId() {
        return id;
    }

    @Override
    public String toString() {
        return "SubscriberPurchase{id=" + id + ", token='" + token + "'}";
    }
}
