/*
 * The builder fills a JsonBody with the given purchase object under "purchase" and adds an empty
 * "details" array.
 */
package app.stats

import app.stats.http.JsonBody
import org.json.JSONArray
import org.json.JSONObject

internal class PurchaseJsonBuilder(
    private val purchase: JSONObject
) : (JsonBody) -> Unit {
    override fun invoke(body: JsonBody) {
        body.put("purchase", purchase)
        body.put("details", JSONArray())
    }
}
