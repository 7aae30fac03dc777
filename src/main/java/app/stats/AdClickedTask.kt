package app.stats

import app.state.SdkState
import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.events.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stores the click and notifies PelririxStats before any send; the send runs on the main thread
 * and only when initialised.
 */
internal suspend fun adClickedTask(event: Event) {
    StatsUtils.insertEvent(PelririxStats.appContext, event)
    PelririxStats.onAdClicked()
    if (PelririxStats.sdkState == SdkState.INITIALISED) {
        withContext(Dispatchers.Main) {
            sendStatsCoroutine()
        }
    }
}
