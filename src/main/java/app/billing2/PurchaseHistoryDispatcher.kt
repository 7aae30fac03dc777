/*
 * Handles the product-details result for one purchase while all purchases are being queried. It
 * builds a purchase-current payload and, after the last subscription, moves the query on to in-app
 * items. It then dispatches a stats event, which is flagged once the last in-app purchase is
 * reached. Subscriptions also record a sub event by order ID.
 */
package app.billing2

import app.json.JsonObjectBuilder
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.j_2
import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.events.InternalEventKey
import kotlin.collections.j0_2
import kotlin.collections.p_2
import org.json.JSONArray
import org.json.JSONObject

/**
 * Query all purchases handler
 */
class PurchaseHistoryDispatcher(
    val purchases: List<Purchase>,
    val purchase: Purchase,
    val productType: String,
    val detailsJson: JSONObject,
    val eventKey: InternalEventKey,
) : ((List<j_2>?, j_2) -> Unit) {
    override fun invoke(p1: List<j_2>?, p2: j_2) {
        val details = p1?.let { details ->
            when {
                // Two or more details entries become a JSON array; one or none go through p_2.R
                // and then p_2.Z, and a null list leaves details null.
                details.size > 1 -> JSONArray(p_2.R(details))
                else -> p_2.Z(p_2.R(details))
            }
        }
        val purchaseJson = JsonObjectBuilder()
        PurchaseCurrentPayloadBuilder(detailsJson, details).invoke(purchaseJson)

        // Uses lastIndexOf, so the purchase counts as last when its final occurrence is the list's
        // final index; in a three-item list, that is index 2.
        val isPurchaseLastInList = purchases.lastIndexOf(purchase) == purchases.size - 1

        // After the last subscription, continue with the in-app purchases
        if (productType == "subs" && isPurchaseLastInList) {
            BillingManager.queryPurchases("inapp")
        } else {
            BillingManager.purchaseQueryInProgress = false
        }

        val isLastINAPP = productType == "inapp" && isPurchaseLastInList &&
                (!BillingManager.historyQueryInProgress || !BillingManager.purchaseQueryInProgress)

        val prefs = BillingManager.localPrefs
        // If the application context has been collected, nothing is dispatched, even though the
        // query flags above have already changed.
        val context = prefs.appContextRef.get() ?: return

        PelririxStats.dispatchEvent(
            context,
            eventKey,
            j0_2.k(
                "purchase-current" to purchaseJson,
                "gp-country" to prefs.getBillingCountryCode()
            ),
            isLastINAPP
        )
        if (productType == "subs") {
            StatsUtils.processSubEvent(context, purchase.orderId)
        }
    }
}
