/*
 * Fills a JSON body with the billing SDK version, the purchase JSON and its product details, under
 * the keys billing-sdk, purchase and details.
 */
package app.billing2

import app.stats.http.JsonBody
import com.pelririx.android.stats.StatsUtils
import org.json.JSONObject

class PurchaseJsonInitializer(
    val purchaseJson: JSONObject,
    val details: Any?,
) : ((JsonBody) -> Unit) {
    override fun invoke(jsonObjectBuilder: JsonBody) {
        jsonObjectBuilder.put("billing-sdk", StatsUtils.BILLING_SDK_VERSION)
        jsonObjectBuilder.put("purchase", purchaseJson)
        jsonObjectBuilder.put("details", details)
    }
}
