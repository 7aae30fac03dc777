/*
 * Handles the product-details result for an updated purchase, treating it first as a subscription.
 * An empty list sends the product ID to an in-app details lookup. That lookup's callback builds an
 * update payload, dispatches a purchase-update event, sends a Purchase billing action and records
 * an IAP event by order ID. A non-empty list follows the same steps with a Subscription action and
 * stores a sub event on the IO dispatcher. A null list does nothing.
 */
package app.billing2

import app.billing.BillingDispatcher
import app.json.JsonObjectBuilder
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.j_2
import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.billing.BillingAction
import com.pelririx.android.stats.events.InternalEventKey
import com.pelririx.android.stats.logging.logd
import kotlin.collections.j0_2
import kotlin.collections.p_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class QueryPurchasesHandler(
    val productId: String,
    val detailsJson: JSONObject,
    val eventKey: InternalEventKey,
    val purchase: Purchase,
) : ((List<j_2>?, j_2) -> Unit) {
    override fun invoke(p1: List<j_2>?, productDetails: j_2) {
        // A null details list ends here, with no event, no billing dispatch and no in-app lookup.
        p1?.let { productDetailsList ->
            if (productDetailsList.isEmpty()) {
                // No subscription details found, look the product up as an in-app product
                BillingManager.fetchProductDetails(productId, "inapp") { inappProductDetailsList, inappProductDetails ->
                    if (inappProductDetailsList != null) {
                        // Two or more results become a JSON array; otherwise the list goes through
                        // p_2.R and then p_2.Z. The result becomes the details part of the update
                        // payload.
                        val details = when {
                            inappProductDetailsList.size > 1 ->
                                JSONArray(p_2.R(inappProductDetailsList))
                            else -> p_2.Z(p_2.R(inappProductDetailsList))
                        }
                        val purchaseJson = JsonObjectBuilder()
                        PurchaseUpdatePayloadBuilder(detailsJson, details).invoke(purchaseJson)

                        val prefs = BillingManager.localPrefs
                        // If the weakly held application context is gone, this callback returns
                        // without logging or dispatching anything.
                        val context = prefs.appContextRef.get() ?: return@fetchProductDetails

                        logd { InAppPurchasedLog() }

                        PelririxStats.dispatchEvent(
                            context,
                            eventKey,
                            j0_2.k(
                                "billing-sdk" to StatsUtils.BILLING_SDK_VERSION,
                                "gp-country" to prefs.getBillingCountryCode(),
                                "purchase-update" to purchaseJson
                            )
                        )

                        // Uses the details passed to the in-app callback, not the empty
                        // subscription list, and an empty order ID when the purchase has none.
                        BillingDispatcher(
                            product = inappProductDetails,
                            orderId = purchase.orderId ?: "",
                            countryCode = prefs.getBillingCountryCode(),
                            billingAction = BillingAction.Purchase
                        ).dispatch()
                        StatsUtils.insertIapEventFromOrderId(context, purchase.orderId)
                    }
                }
            } else {
                // Follows the same size rule as the in-app branch, but the payload is built by
                // PurchasePayloadBuilder instead of PurchaseUpdatePayloadBuilder.
                val details = when {
                    productDetailsList.size > 1 ->
                        JSONArray(p_2.R(productDetailsList))
                    else -> p_2.Z(p_2.R(productDetailsList))
                }

                val purchaseJson = JsonObjectBuilder()
                PurchasePayloadBuilder(detailsJson, details).invoke(purchaseJson)

                val prefs = BillingManager.localPrefs
                // If the context is cleared, only this let block ends, which skips the event, the
                // billing dispatch and the sub event.
                val context = prefs.appContextRef.get() ?: return@let

                logd { SubPurchasedLog() }

                PelririxStats.dispatchEvent(
                    context,
                    eventKey,
                    j0_2.k(
                        "billing-sdk" to StatsUtils.BILLING_SDK_VERSION,
                        "gp-country" to prefs.getBillingCountryCode(),
                        "purchase-update" to purchaseJson,
                    )
                )

                BillingDispatcher(
                    product = productDetails,
                    orderId = purchase.orderId ?: "",
                    countryCode = prefs.getBillingCountryCode(),
                    billingAction = BillingAction.Subscription
                ).dispatch()

                val orderId = purchase.orderId
                // A null or blank order ID skips the sub event, although the billing dispatch
                // above has already run, with an empty order ID when it was null.
                if (!orderId.isNullOrBlank()) {
                    val subEvent = StatsUtils.makeSubEventFromOrderId(orderId)
                    // The insert runs in a new IO coroutine scope, so this callback returns
                    // without waiting for the sub event to be stored.
                    CoroutineScope(Dispatchers.IO).launch {
                        StatsUtils.insertSubEvent(context, subEvent)
                    }
                }

            }
        }
    }
}
