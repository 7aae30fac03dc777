/*
 * Builds log text reporting the integer 'ret' code of a failed config response.
 */
package app.stats.http

import org.json.JSONObject

class ConfigParseErrorMessage(private val response: JSONObject) : () -> String {
    override fun invoke(): String =
        "parseConfigResponse: config response failed with code ${response.getInt("ret")}"
}
