/*
 * Fills the JsonBody that CommandConfigBuilder nests under 'config'. It sets the same device and
 * app fields as DeviceInfoBuilder, without os-version and events, and adds referral and
 * advertising id.
 */
package app.stats.http

import android.content.Context
import com.pelririx.android.stats.StatsUtils

internal class StatsConfigBuilder(
    private val context: Context,
    private val referral: String?,
    private val advertisingId: String?
) : (JsonBody) -> Unit {

    override fun invoke(json: JsonBody) {
        json.put("cgid", StatsUtils.prefs(context).cgid())
        json.put("am", StatsUtils.getAndroidModelManufacturer())
        json.put("av", StatsUtils.getAndroidVersion())
        json.put("acid", StatsUtils.prefs(context).acid())
        json.put("apid", StatsUtils.prefs(context).apid())
        json.put("clid", StatsUtils.prefs(context).clid())
        json.put("bnid", "stats-apk-1.2.1.197-SNAPSHOT".replace("-SNAPSHOT", ""))
        json.put("package", StatsUtils.getApplicationId(context))
        // A referral passed to the constructor wins. Otherwise the stored 'install_referer'
        // preference is used, and the value is null when neither exists.
        json.put("referral",
            referral ?: StatsUtils.prefs(context).sharedPreferences.getString("install_referer", null))
        json.put("mcc", StatsUtils.getMcc(context))
        json.put("mnc", StatsUtils.getMnc(context))
        json.put("app-version", StatsUtils.getVersionName(context))
        json.put("app-version-code", StatsUtils.getVersionCode(context))
        // Uses the same fallback for the advertising id, reading the stored 'advertising_id'
        // preference.
        json.put("advid", advertisingId ?: StatsUtils.prefs(context).sharedPreferences.getString(
            "advertising_id",
            null))
    }
}
