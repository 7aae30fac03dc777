/*
 * Turns a billing result into a stored stats event, then runs the Firebase billing task on the
 * main thread.
 */
package app.stats

import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.billing.BillingAction
import com.pelririx.android.stats.billing.BillingProvider
import com.pelririx.android.stats.events.InternalEventKey

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun purchaseEventJob(billingProvider: BillingProvider) {
    
    // Covers Purchase and Subscription with no else branch; each splits on isValid(), so an
    // invalid subscription yields AD_SUBSCRIPTION_ERROR.
    val eventKey = when (billingProvider.action) {
        
        is BillingAction.Purchase -> {
            if (billingProvider.isValid()) {
                
                InternalEventKey.AD_PURCHASE
            } else {
                InternalEventKey.AD_PURCHASE_ERROR
            }
        }
        is BillingAction.Subscription -> {
            if (billingProvider.isValid()) {
                InternalEventKey.AD_SUBSCRIPTION
            } else {
                InternalEventKey.AD_SUBSCRIPTION_ERROR
            }
        }
    }
    
    // The event carries product, order, value, currency and country from the provider, plus fixed
    // source and version tags.
    val event = StatsUtils.makeEvent(
        eventKey,
        mapOf(
            Pair("product_id", billingProvider.productId),
            Pair("order_id", billingProvider.orderId),
            Pair("value", billingProvider.value),
            Pair("currency", billingProvider.currency),
            Pair("gp-country", billingProvider.country),
            Pair("pelririx_source", "billing_stats_sdk"),
            Pair("pelririx_version", "1.2")
        )
    )
    StatsUtils.insertEvent(PelririxStats.appContext, event)
    
    // Runs only after insertEvent returns, because both steps run in sequence in this coroutine.
    withContext(Dispatchers.Main) { billingFirebaseEventTask(billingProvider) }
    
}
