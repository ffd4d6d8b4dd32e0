/* Stand-in for the Play Billing client 3.x as the app calls it (names as its callers use them): the acknowledgement listener. */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(g billingResult);
}
