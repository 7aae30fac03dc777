package app.stats

import org.json.JSONObject

/**
 * The JSON is turned into text only when the logger invokes this.
 */
internal class StatsResponseLog(private val response: JSONObject) : () -> String {
    override fun invoke(): String = "Http : res=$response"
}
