/*
 * Lazy log text holding a stats reply's JSON, built only when the logger invokes it.
 */
package app.stats

import org.json.JSONObject

class StatsResponseLog(
    val response: JSONObject
) : () -> String {
    override fun invoke(): String {
        return "Http : res=$response"
    }
}
