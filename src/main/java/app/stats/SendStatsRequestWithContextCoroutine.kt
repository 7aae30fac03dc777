/*
 * Suspending wrapper that sends a stats request with the caller's context.
 */
package app.stats

import android.content.Context
import com.pelririx.android.stats.StatsUtils

internal suspend fun sendStatsRequestCoroutine(context: Context) {
    StatsUtils.sendStatsRequest(context)
}
