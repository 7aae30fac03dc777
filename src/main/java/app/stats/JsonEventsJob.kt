/*
 * Reads the stats.events array of a request JSON, rebuilds an Event from each entry and deletes
 * those events from storage.
 */
package app.stats

import android.content.Context

import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.events.Event
import com.pelririx.android.stats.events.InternalEventKey
import com.pelririx.android.stats.logging.logd

import org.json.JSONObject

suspend fun jsonEventsJob(jsonRequest: JSONObject, context: Context) {
    
    // getJSONObject and getJSONArray throw JSONException if stats or events is missing.
    val jsonEvents = jsonRequest.getJSONObject("stats").getJSONArray("events")
    
    val eventsToDelete = ArrayList<Event>()
    for (k in 0 until jsonEvents.length()) {
        // An element that is not a JSON object makes this cast throw ClassCastException.
        val jsonEvent = jsonEvents[k] as JSONObject
        // Entries that carry adunit use the five-argument constructor, and the others leave it
        // out. In both cases a name that fromString does not recognise falls back to AD_VIEWED.
        val event = if (jsonEvent.has("adunit")) {
            Event(
                InternalEventKey.fromString(jsonEvent.getString("name"))
                    ?: InternalEventKey.AD_VIEWED,
                jsonEvent.getString("id"),
                jsonEvent.getLong("time"),
                jsonEvent.getString("cgid"),
                jsonEvent.getString("adunit")
            )
        } else {
            Event(
                InternalEventKey.fromString(jsonEvent.getString("name"))
                    ?: InternalEventKey.AD_VIEWED,
                jsonEvent.getString("id"),
                jsonEvent.getLong("time"),
                jsonEvent.getString("cgid")
            )
        }
        eventsToDelete.add(event)
    }
    logd { OnResponseMessage(eventsToDelete)() }
    
    // Every entry in the array is collected before this single delete call.
    StatsUtils.deleteEvents(context, eventsToDelete)
    
}
