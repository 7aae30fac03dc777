/*
 * Fills a JsonBody with the same keys as EventJsonFiller and adds optional-params, built with the
 * JSONObject constructor.
 */
package app.stats3

import app.stats.http.JsonBody
import com.pelririx.android.stats.events.Event
import org.json.JSONObject

class EventJsonWithParamsFiller(private val event: Event) : (JsonBody) -> Unit {
    override fun invoke(body: JsonBody) {
        body.run {
            put("name", event.name.printableName)
            put("id", event.eventId)
            put("sequence", event.id)
            put("time", event.time.toString())
            put("time-pretty", event.getPrettyTime(event.time))
            put("cgid", event.cgid)
            // When optionalParams is null, let passes null through, so the key is put with a null
            // value.
            put("optional-params", event.optionalParams?.let(::JSONObject))
        }
    }
}
