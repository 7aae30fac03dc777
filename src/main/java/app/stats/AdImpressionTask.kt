/*
 * The function records one ad impression event and then runs the Firebase step on the main
 * dispatcher. The event key follows the provider's validity: AD_IMPRESSION when valid,
 * AD_IMPRESSION_ERROR when not. The ad fields are the same ones that adImpressionFirebaseTask puts
 * in its bundle.
 */
package app.stats

import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.ads.AdImpressionProvider
import com.pelririx.android.stats.events.InternalEventKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun adImpressionTask(provider: AdImpressionProvider) {
    // isValid() is read once, so the stored event key and the Firebase step's choice always agree.
    val isValid = provider.isValid()
    val eventKey = if (isValid) {
        InternalEventKey.AD_IMPRESSION
    } else InternalEventKey.AD_IMPRESSION_ERROR
    val event = StatsUtils.makeEvent(
        eventKey,
        mapOf(
            "ad_platform" to provider.adPlatform,
            "ad_source" to provider.adSource,
            "ad_format" to provider.adFormat.name,
            "ad_unit_name" to provider.adUnitId,
            "value" to provider.value,
            "precision" to provider.precision,
            "currency" to provider.currency,
            "pelririx_source" to "stats_sdk",
            "pelririx_version" to "1.2"
        )
    )

    // The event is stored before the switch to the main dispatcher, so the stats send inside
    // adImpressionFirebaseTask comes after this insert.
    StatsUtils.insertEvent(PelririxStats.appContext, event)
    withContext(Dispatchers.Main) {
        adImpressionFirebaseTask(isValid, provider)
    }
}
