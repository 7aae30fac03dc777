/*
 * Holds one recorded stat event and turns it into JSON, choosing the params-aware filler only when
 * optionalParams has non-blank text.
 */
package com.pelririx.android.stats.events

import app.stats.http.JsonBody
import app.stats3.EventJsonFiller
import app.stats3.EventJsonWithParamsFiller
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONObject

data class Event(
    val id: Int = 0,
    val name: InternalEventKey,
    val eventId: String,
    val time: Long, // ms
    val cgid: String,
    var optionalParams: String? = null
) {

    /**
     * Lets callers pass name first without an id, which then defaults to 0.
     */
    constructor(
        name: InternalEventKey,
        eventId: String,
        time: Long,
        cgid: String,
        optionalParams: String? = null
    ) : this(0, name, eventId, time, cgid, optionalParams)

    /**
     * Formats the given time, not this event's own, as a UTC time of day with the date dropped:
     * 3661001 ms gives "01:01:01.001".
     */
    fun getPrettyTime(time: Long): String {
        val date = Date(time)
        // SimpleDateFormat is not thread-safe, so a new one is built on each call.
        val format: DateFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(date)
    }

    fun asJson(): JSONObject {
        val json = JsonBody()
        // Null, empty and whitespace-only params all take the plain filler.
        if (optionalParams.isNullOrBlank().not()) {
            EventJsonWithParamsFiller(this).invoke(json)
        } else {
            EventJsonFiller(this).invoke(json)
        }
        return json
    }
}
