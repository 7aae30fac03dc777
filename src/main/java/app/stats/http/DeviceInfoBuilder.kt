/*
 * Fills a JsonBody with device, app and stored identifier fields, then appends the given events as
 * a JSON array under 'events'.
 */
package app.stats.http

import android.content.Context
import android.os.Build
import com.pelririx.android.stats.StatsUtils
import org.json.JSONArray

internal class DeviceInfoBuilder(
    private val context: Context,
    private val events: List<Any>
) : (JsonBody) -> Unit {

    override fun invoke(json: JsonBody) {
        json.put("os-version", Build.VERSION.SDK_INT.toString())
        json.put("am", StatsUtils.getAndroidModelManufacturer())
        json.put("av", StatsUtils.getAndroidVersion())
        // Identifiers are read again from the stored prefs on each call.
        json.put("acid", StatsUtils.prefs(context).acid())
        json.put("apid", StatsUtils.prefs(context).apid())
        json.put("clid", StatsUtils.prefs(context).clid())
        json.put("bnid", "stats-apk-1.2.1.197-SNAPSHOT".replace("-SNAPSHOT", ""))
        json.put("package", StatsUtils.getApplicationId(context))
        json.put("mcc", StatsUtils.getMcc(context))
        json.put("mnc", StatsUtils.getMnc(context))
        json.put("app-version", StatsUtils.getVersionName(context))
        json.put("app-version-code", StatsUtils.getVersionCode(context))
        json.put("cgid", StatsUtils.prefs(context).cgid())

        // Each event is added as-is in list order; an empty list still yields an empty 'events'
        // array.
        val tempJsonArray = JSONArray()
        events.forEach { tempJsonArray.put(it) }

        json.put("events", tempJsonArray)
    }
}
