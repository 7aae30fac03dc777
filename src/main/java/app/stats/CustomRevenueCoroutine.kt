/*
 * Records a custom revenue event: the event is stored first, then the revenue key is reported, and
 * only when the SDK state is INITIALISED are stats sent, on the main dispatcher.
 */
package app.stats

import android.content.Context

import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.events.Event

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.state.SdkState

class CustomRevenueCoroutine(private val event: Event, private val revenueKey: String) {

    suspend operator fun invoke() {
        val appContext: Context = PelririxStats.appContext
        StatsUtils.insertEvent(appContext, event)

        PelririxStats.onCustomRevenueOccurred(revenueKey)

        // Before initialisation nothing is sent here; the inserted event is left for a later
        // sendStatsRequest, such as the one init makes.
        if (PelririxStats.sdkState == SdkState.INITIALISED) {
            withContext(Dispatchers.Main) {
                StatsUtils.sendStatsRequest(PelririxStats.appContext)
            }
        }
    }
}
