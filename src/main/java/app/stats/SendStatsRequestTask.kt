/*
 * Sends a stats request using the application context held by PelririxStats.
 */
package app.stats

import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.StatsUtils

private fun sendStatsRequestTask() {
    StatsUtils.sendStatsRequest(PelririxStats.appContext)
}
