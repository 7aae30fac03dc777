/*
 * The function stores the event with the given context. It then sends stats on the main
 * dispatcher, but only if sending isn't turned off and the SDK is initialised.
 */
package app.stats

import android.content.Context
import app.state.SdkState
import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.events.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun insertEventTask(context: Context, event: Event, sendFlag: Boolean?) {
    StatsUtils.insertEvent(context, event)
    // Only an explicit false suppresses sending: a null sendFlag sends just like true.
    if (sendFlag != false && PelririxStats.sdkState == SdkState.INITIALISED) {
        withContext(Dispatchers.Main) {
            sendContextStatsRequestCoroutine(context)
        }
    }
}
