package app.stats.http

import android.content.Context

/**
 * Fills the stats request body: "stats" holds the device fields and the events.
 */
internal class JsonBodyInit(
    private val context: Context,
    private val events: List<Any>
) : (JsonBody) -> Unit {
    override fun invoke(json: JsonBody) {
        json.putObject("stats", DeviceInfoBuilder(context, events))
    }
}
