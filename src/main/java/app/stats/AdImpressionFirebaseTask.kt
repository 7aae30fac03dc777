/*
 * Stats are sent first if the SDK is initialised, and this always happens, even for an invalid
 * impression. Then, for a valid impression only, one Firebase event goes out per key from
 * getRelevantAdImpressionEvents, each carrying the same ad detail bundle. adImpressionTask calls
 * this on the main dispatcher.
 */
package app.stats

import android.os.Bundle
import app.state.SdkState
import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.ads.AdImpressionProvider

internal suspend fun adImpressionFirebaseTask(isValid: Boolean, provider: AdImpressionProvider) {
    if (PelririxStats.sdkState == SdkState.INITIALISED) {
        StatsUtils.sendStatsRequest(PelririxStats.appContext)
    }
    if (isValid) {
        // Each relevant key gets its own event with identical extras, so an empty list sends no
        // Firebase event at all.
        StatsUtils.getRelevantAdImpressionEvents().forEach { firebaseKey ->
            val key = firebaseKey.key
            val bundleExtras = Bundle().apply {
                putString("ad_platform", provider.adPlatform)
                putString("ad_source", provider.adSource)
                putString("ad_format", provider.adFormat.name)
                putString("ad_unit_name", provider.adUnitId)
                putDouble("value", provider.value)
                putString("precision", provider.precision)
                // The av_revenue and av_currency entries repeat value and currency under a second
                // pair of names.
                putDouble("av_revenue", provider.value)
                putString("av_currency", provider.currency)
                putString("currency", provider.currency)
                putString("pelririx_source", "stats_sdk")
                putString("pelririx_version", "1.2")
            }
            PelririxStats.sendFirebaseEvent(key, bundleExtras)
        }
    }
}
