package app.stats

import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.events.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.state.SdkState

/**
 * Stores the given event and records an ad view; once the SDK is initialised,
 * continues on the main dispatcher
 */
suspend fun adViewedTask(event: Event) {
    val context = PelririxStats.appContext
    StatsUtils.insertEvent(context, event)
    PelririxStats.onAdViewed()

    // Before initialisation the event is only stored; sending waits until the SDK state is
    // INITIALISED.
    if (PelririxStats.sdkState === SdkState.INITIALISED) {
        // The send runs on the main dispatcher.
        withContext(Dispatchers.Main) {
            sendStatsRequestWithAppContextCoroutine()
        }
    }
}
