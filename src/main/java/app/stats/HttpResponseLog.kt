/*
 * Lazily yields a log line that embeds a JSON HTTP response.
 */
package app.stats

import kotlin.jvm.functions.Function0
import org.json.JSONObject

internal class HttpResponseLog(private val response: JSONObject) : Function0<String> {
    override fun invoke(): String = "Http : res=$response"
}
