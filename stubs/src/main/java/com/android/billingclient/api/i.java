/* Stand-in for the Play Billing client 3.x as the app calls it (names as its callers use them): the purchases-updated listener. */
package com.android.billingclient.api;

import java.util.List;

public interface i {
    void a(g billingResult, List<Purchase> purchases);
}
