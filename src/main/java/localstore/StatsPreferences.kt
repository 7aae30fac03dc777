package localstore

import android.content.Context
import android.content.SharedPreferences
import app.callback.InitCallback

/**
 * The SDK's own preferences. Every key a caller reads through [sharedPreferences] is the key the
 * matching setter writes.
 */
class StatsPreferences(context: Context) : InitCallback {

    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("pelririx_stats_prefs", Context.MODE_PRIVATE)

    fun setAcId(acId: String?) = put("acid", acId)

    fun setApId(apId: String?) = put("apid", apId)

    fun acid(): String? = sharedPreferences.getString("acid", null)

    fun apid(): String? = sharedPreferences.getString("apid", null)

    fun clid(): String? = sharedPreferences.getString("clid", null)

    fun cgid(): String? = sharedPreferences.getString("cgid", null)

    /**
     * The cgid the config server gave this device, or "" before the first config reply.
     */
    fun getCgid(): String = cgid() ?: ""

    fun putCgid(cgid: String) = put("cgid", cgid)

    fun setAdClickCount(count: Long) = put("ad_click_count", count)

    fun setAdViewCount(count: Long) = put("ad_view_count", count)

    fun setCustomRevenueOccurrences(count: Long) = put("custom_revenue_occurences", count)

    fun setLatestDauTimestamp(timestamp: Long) = put("latest_dau_timestamp", timestamp)

    fun setAdvertisingId(advertisingId: String?) = put("advertising_id", advertisingId)

    /**
     * Stores a value under its own type; a Double is kept as a Float, anything else as its text,
     * and null removes the key.
     */
    fun put(key: String, value: Any?) {
        val editor = sharedPreferences.edit()
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Double -> editor.putFloat(key, value.toFloat())
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    /**
     * The CDO client id becomes this device's clid.
     */
    override fun onCdoClientId(id: String) = put("clid", id)

    /**
     * Marks the CDO id as received, so a later initialise takes the normal way.
     */
    override fun onInit() = put("is_cdo_clid_received", true)
}
