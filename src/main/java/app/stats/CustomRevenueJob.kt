/*
 * Stores the revenue event, passes the name, amount and currency to onCustomRevenueOccurred, and
 * sends stats on the main thread only when the SDK state is INITIALISED.
 */
package app.stats

import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.events.Event

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.state.SdkState

suspend fun customRevenueJob(event: Event, revenueName: String, amount: Double?, currency: String) {
    StatsUtils.insertEvent(PelririxStats.appContext, event)
    PelririxStats.onCustomRevenueOccurred(revenueName, amount, currency)
    if (PelririxStats.sdkState == SdkState.INITIALISED) withContext(Dispatchers.Main) {
        sendStatsCoroutine()
    }
}
