package app.billing2

import app.json.JsonObjectBuilder
import com.pelririx.android.stats.StatsUtils
import org.json.JSONObject

class PurchaseJsonInitializer(
    val purchaseJson: JSONObject,
    val details: Any?,
) : ((JsonObjectBuilder) -> Unit) {
    /**
     * Writes SDK version, purchase JSON and details, which may be null.
     */
    override fun invoke(jsonObjectBuilder: JsonObjectBuilder) {
        jsonObjectBuilder.put("billing-sdk", StatsUtils.BILLING_SDK_VERSION)
        jsonObjectBuilder.put("purchase", purchaseJson)
        jsonObjectBuilder.put("details", details)
    }
}
