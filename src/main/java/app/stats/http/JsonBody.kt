package app.stats.http

import org.json.JSONObject

/**
 * A request body or part of one: a JSONObject whose nested objects are filled by builders.
 */
class JsonBody : JSONObject() {
    fun putObject(key: String, filler: (JsonBody) -> Unit): JsonBody {
        put(key, JsonBody().also(filler))
        return this
    }
}
