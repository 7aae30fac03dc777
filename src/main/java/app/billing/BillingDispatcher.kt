/*
 * Reports a finished billing action to PelririxStats with the product's price and currency taken
 * from Play Billing ProductDetails. A purchase takes its price from the one-time offer. A
 * subscription takes the cheapest pricing phase of its first offer. Null details, a subscription
 * with no offer or phase, or any other action kind send nothing.
 */
package app.billing

import com.android.billingclient.api.ProductDetails
import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.billing.AndroidBillingClientProvider
import com.pelririx.android.stats.billing.BillingAction

class BillingDispatcher(private val productDetails: ProductDetails?, private val orderId: String, private val country: String, private val action: BillingAction) {
    fun dispatch() {
        // With no product details there is nothing to price, so the call silently does nothing.
        val details = productDetails ?: return
        when (action) {
            is BillingAction.Purchase -> {
                val offer = details.oneTimePurchaseOfferDetails
                // A product without a one-time offer is still reported, with amount 0.
                val amount = offer?.priceAmountMicros ?: 0L
                val currency = offer?.priceCurrencyCode ?: ""
                PelririxStats.dispatchBillingEvent(
                    AndroidBillingClientProvider(details.productId, orderId, amount, currency, country, action)
                )
            }
            is BillingAction.Subscription -> {
                // Only the first subscription offer is looked at. Later offers are ignored.
                val offers = details.subscriptionOfferDetails?.firstOrNull() ?: return
                var selectedPhase: ProductDetails.PricingPhase? = null
                for (phase in offers.pricingPhases.pricingPhaseList) {
                    val amount = phase.priceAmountMicros
                    val selectedAmount = selectedPhase?.priceAmountMicros ?: 0L
                    // Keeps the phase with the lowest price, and the earlier phase on a tie. For
                    // phases of 4990000 then 990000 micros, the first is taken and then replaced
                    // by the second. The 0L fallback is never compared, because a null selection
                    // short-circuits.
                    if (selectedPhase == null || amount < selectedAmount) {
                        selectedPhase = phase
                    }
                }
                // Reached only when the offer has an empty phase list.
                if (selectedPhase == null) return
                PelririxStats.dispatchBillingEvent(
                    AndroidBillingClientProvider(details.productId, orderId, selectedPhase.priceAmountMicros, selectedPhase.priceCurrencyCode, country, action)
                )
            }
            else -> Unit
        }
    }
}
