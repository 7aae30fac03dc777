package app.stats.http

import org.json.JSONObject

internal object ConfigParser {
    /**
     * The reply's params as key/value pairs for the preferences, in the reply's order.
     */
    fun parse(json: JSONObject): Map<String, Any> =
        json.keys().asSequence().associateWith { json.get(it) }
}
