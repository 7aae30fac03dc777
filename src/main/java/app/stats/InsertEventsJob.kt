/*
 * Stores a batch of events, then switches to the main thread to start a stats send for the same
 * context, so the send runs after the insert.
 */
package app.stats

import android.content.Context

import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.events.Event

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun insertEventsJob(context: Context, events: List<Event>) {
    
    StatsUtils.insertEvents(context, events)
    
    withContext(Dispatchers.Main) { sendStatsRequestCoroutine(context) }
    
}
