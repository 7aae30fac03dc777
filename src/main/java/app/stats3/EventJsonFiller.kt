/*
 * Copies an event's fields into a JsonBody under fixed keys. The time is written both as a raw
 * string and through getPrettyTime.
 */
package app.stats3

import app.stats.http.JsonBody
import com.pelririx.android.stats.events.Event

class EventJsonFiller(private val event: Event) : (JsonBody) -> Unit {
    override fun invoke(body: JsonBody) {
        body.put("name", event.name.printableName)
        body.put("id", event.eventId)
        body.put("sequence", event.id)
        body.put("time", event.time.toString())
        body.put("time-pretty", event.getPrettyTime(event.time))
        body.put("cgid", event.cgid)
    }
}
