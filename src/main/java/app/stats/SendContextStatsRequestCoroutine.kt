/*
 * Sends a stats request using the context supplied by the caller.
 */
package app.stats

import android.content.Context
import com.pelririx.android.stats.StatsUtils

internal suspend fun sendContextStatsRequestCoroutine(context: Context) {
    StatsUtils.sendStatsRequest(context = context)
}
