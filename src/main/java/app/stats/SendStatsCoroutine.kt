package app.stats

import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.StatsUtils

/**
 * Triggers an http stats request for the collected stats data
 */
suspend fun sendStatsCoroutine() {
    // Uses the SDK-wide application context rather than a caller's context.
    val context = PelririxStats.appContext
    StatsUtils.sendStatsRequest(context)
}
