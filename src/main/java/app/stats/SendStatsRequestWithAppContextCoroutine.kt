package app.stats

import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.StatsUtils

/**
 * Uses the app-wide context held by PelririxStats instead of a caller's.
 */
internal suspend fun sendStatsRequestWithAppContextCoroutine() {
    StatsUtils.sendStatsRequest(PelririxStats.appContext)
}
