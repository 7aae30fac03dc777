/*
 * Turns a purchase update into a PURCHASE_UPDATE event carrying the billing SDK version, the
 * stored billing country and the raw purchase JSON. It inserts the event, then sends stats on the
 * main dispatcher only when the SDK is INITIALISED.
 */
package app.stats

import android.content.Context

import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.events.InternalEventKey

import app.stats.http.JsonBody

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.state.SdkState

// Track billing purchases

class PurchaseUpdateCoroutine(private val purchaseData: JsonBody) {

    suspend operator fun invoke() {
        val key = InternalEventKey.PURCHASE_UPDATE
        val appContext: Context = PelririxStats.appContext
        val prefs = StatsUtils.prefs(appContext)

        // A missing country preference becomes an empty string, because the map holds only
        // non-null values.
        val params = mutableMapOf<String, Any>(
            "billing-sdk" to StatsUtils.BILLING_SDK_VERSION,
            "gp-country" to (prefs.sharedPreferences.getString("user_billing_country_code", "") ?: ""),
            "purchase-update" to purchaseData
        )
        val event = StatsUtils.makeEvent(key, params)
        StatsUtils.insertEvent(appContext, event)

        if (PelririxStats.sdkState == SdkState.INITIALISED) {
            withContext(Dispatchers.Main) {
                StatsUtils.sendStatsRequest(PelririxStats.appContext)
            }
        }
    }
}
