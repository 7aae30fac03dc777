/*
 * Reacts to billing setup results: on success it queries all purchases and then runs a purchase
 * fetch if one is due. On a failed setup or a disconnect, it retries once, but only when
 * retryOnDisconnect is true.
 */
package app.billing2

import c3.g_2
import com.android.billingclient.api.BillingResult

class BillingSetupListener(
    val retryOnDisconnect: Boolean,
) : g_2 {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // 0 is the OK response code
        if (billingResult.responseCode == 0) {
            BillingManager.queryAllPurchases(BillingManager.billingClient)
            BillingManager.fetchPurchasesIfDue()
        } else if (retryOnDisconnect) {
            // The new listener has retry turned off, so a second failure or disconnect ends the
            // chain.
            BillingManager.billingClient?.q(BillingSetupListener(retryOnDisconnect = false))
        }
    }

    override fun onBillingServiceDisconnected() {
        if (retryOnDisconnect) {
            BillingManager.billingClient?.q(BillingSetupListener(retryOnDisconnect = false))
        }
    }
}
