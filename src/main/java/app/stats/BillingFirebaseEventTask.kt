/*
 * Stats are sent first if the SDK is initialised. Then a valid billing provider is mapped to a
 * Firebase purchase or subscription key, and one event is sent with its product, order and revenue
 * details. An invalid provider sends stats only. The function is not suspending and runs on the
 * caller's thread.
 */
package app.stats

import android.os.Bundle
import app.state.SdkState
import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.billing.BillingAction
import com.pelririx.android.stats.billing.BillingProvider
import com.pelririx.android.stats.firebase.FirebaseKey

internal fun billingFirebaseEventTask(provider: BillingProvider) {
    if (PelririxStats.sdkState == SdkState.INITIALISED) {
        StatsUtils.sendStatsRequest(PelririxStats.appContext)
    }
    // An invalid provider yields a null key, which skips the whole Firebase send below.
    val firebaseKey: FirebaseKey? = if (provider.isValid()) {
        // This when has no else branch, so any new BillingAction subtype needs its own branch
        // here.
        when (provider.action) {
            is BillingAction.Purchase -> FirebaseKey.InAppPurchase
            is BillingAction.Subscription -> FirebaseKey.InAppSubscription
        }
    } else null

    // The bundle is built and sent only when a Firebase key was chosen above.
    firebaseKey?.key?.let { key ->
        val bundleExtras = Bundle().apply {
            putString("product_id", provider.productId)
            putString("order_id", provider.orderId)
            putDouble("value", provider.value)
            putString("currency", provider.currency)
            putDouble("av_revenue", provider.value)
            putString("av_currency", provider.currency)
            // The source tag is "billing_stats_sdk" here, which differs from the "stats_sdk" used
            // by the ad impression paths.
            putString("pelririx_source", "billing_stats_sdk")
            putString("pelririx_version", "1.2")
        }
        PelririxStats.sendFirebaseEvent(key, bundleExtras)
    }
}
