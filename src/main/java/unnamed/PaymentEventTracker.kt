/*
 * Sends one AppsFlyer purchase event built from the SKU details, the purchase, and the caller's
 * GUID and ID list.
 */
package unnamed

import android.content.Context
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.appsflyer.AppsFlyerLib

/**
 * Reports a completed store purchase to attribution, with its price and order.
 */
object PaymentEventTracker {
    const val PURCHASE_EVENT = "af_purchase"

    fun trackPayment(context: Context, skuDetails: SkuDetails, purchase: Purchase, afGuid: String, listIDs: ArrayList<String>) {
        // b() is divided by one million into a double for af_revenue, so 4990000 is sent as 4.99.
        AppsFlyerLib.getInstance().trackEvent(
            context, PURCHASE_EVENT, mapOf(
                "af_revenue" to skuDetails.b() / 1_000_000.0,
                "af_currency" to skuDetails.c(),
                "af_content_id" to skuDetails.d(),
                "af_order_id" to purchase.a(),
                "af_guid" to afGuid,
                "list_ids" to listIDs
            )
        )
    }
}
