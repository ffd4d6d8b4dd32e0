/* Stand-in for the Play Billing client 3.x as the app calls it (names as its callers use them): the result of a billing call. */
package com.android.billingclient.api;

public class g {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int ITEM_UNAVAILABLE = 4;
    public static final int ERROR = 6;

    private final int responseCode;

    g(int responseCode) {
        this.responseCode = responseCode;
    }

    /** The response code. */
    public int a() {
        return responseCode;
    }
}
