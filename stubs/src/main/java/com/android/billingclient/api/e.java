/* Stand-in for the Play Billing client 3.x as the app calls it (names as its callers use them): the connection listener. */
package com.android.billingclient.api;

public interface e {
    /** The set-up finished with this result. */
    void a(g billingResult);

    /** The service was disconnected. */
    void a();
}
