/*
 * Sends a stats request using the app-wide context held by PelririxStats.
 */
package app.stats

import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.StatsUtils

internal suspend fun sendAppContextStatsRequestCoroutine() {
    StatsUtils.sendStatsRequest(PelririxStats.appContext)
}
