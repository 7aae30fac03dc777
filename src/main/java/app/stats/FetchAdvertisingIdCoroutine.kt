/*
 * Reads the advertising ID, saves it to preferences and hands it to the callback on the main
 * thread, or hands the callback null when any exception is thrown.
 */
package app.stats

import android.content.Context
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.logging.logd
import com.pelririx.android.stats.logging.loge
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchAdvertisingIdCoroutine(context: Context, callback: (String?) -> Unit) {
    try {
        // This lookup runs on the caller's dispatcher; only the saving, callback and log switch to
        // Main.
        val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
        withContext(Dispatchers.Main) {
            val advertisingId = adInfo.id
            StatsUtils.prefs(context).setAdvertisingId(advertisingId)
            callback(advertisingId)
            logd(m = SavedAdvertiserIdMessage(advertisingId))
        }
    } catch (e: Exception) {
        loge(e, AdvertiserIdErrorMessage(e))
        // On failure the callback runs on the calling coroutine's dispatcher, not on Main.
        callback(null)
    }
}
