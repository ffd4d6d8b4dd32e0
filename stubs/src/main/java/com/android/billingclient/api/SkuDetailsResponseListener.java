/* Stand-in for the Play Billing client 3.x as the app calls it (names as its callers use them): the product-details listener. */
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(g billingResult, List<SkuDetails> skuDetailsList);
}
