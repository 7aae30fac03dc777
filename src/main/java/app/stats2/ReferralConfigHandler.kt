/*
 * Callback that takes a referral string from scheduled config, logs it at debug level and sends
 * one Firebase event.
 */
package app.stats2

import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.events.FirebaseStatBroadcast
import com.pelririx.android.stats.logging.logd

object ReferralConfigHandler : (String) -> Unit {

    override fun invoke(referral: String) {
        logd { "doWork: fetching referral from scheduled config. Referral=$referral" }
        PelririxStats.sendFirebaseEvent(FirebaseStatBroadcast.EVENT_REFERRAL_FROM_SCHEDULED_CONFIG)
    }
}
