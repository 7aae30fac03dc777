/*
 * Sends stats using the application context, without checking SDK state and without switching
 * dispatcher, unlike the other coroutines.
 */
package app.stats

import android.content.Context

import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.StatsUtils

class SendStatsRequestCoroutine {

    suspend operator fun invoke() {
        val appContext: Context = PelririxStats.appContext
        StatsUtils.sendStatsRequest(appContext)
    }
}
