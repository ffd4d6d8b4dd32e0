/* Stand-in for AnchorFree's VPN SDK (not served): the backend's subscriber record. */
package com.anchorfree.partner.api.data;

import java.util.List;

public class Subscriber {
    private long id;
    private List<SubscriberPurchase> purchases;

    public long getId() {
        return id;
    }

    public List<SubscriberPurchase> getPurchases() {
        return purchases;
    }

    @Override
    public String toString() {
        return "Subscriber{id=" + id + ", purchases=" + purchases + "}";
    }
}
