/*
 * Loads events through StatsUtils.getEvents and converts each one to JSON. If any exist, it builds
 * the stats request on the main thread; otherwise it clears the stats in-flight flag and logs that
 * the database is empty.
 */
package app.stats

import android.content.Context

import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.logging.StatsLogger
import com.pelririx.android.stats.logging.logd

import app.stats.http.RequestState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun sendEventsJob(context: Context) {
    val dbevents = StatsUtils.getEvents(context)
    
    val events = dbevents.map { it.asJson() }
    
    if (events.isNotEmpty()) {
        
        withContext(Dispatchers.Main) { generateStatsRequest(context, events) }
        
    } else {
        
        // No request is built on this path, so the flag is cleared here.
        RequestState.statsRequestInFlight = false
        StatsLogger.isDebugEnabled()
        logd { EmptyDbLog() }
        
    }
}
