/*
 * Callback that takes a possibly null advertising id from scheduled config, logs it at debug level
 * and sends one Firebase event.
 */
package app.stats2

import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.events.FirebaseStatBroadcast
import com.pelririx.android.stats.logging.logd

object AdvIdConfigHandler : (String?) -> Unit {

    override fun invoke(advId: String?) {
        logd { "doWork: fetching advertisement id from scheduled config. Advid=$advId" }
        PelririxStats.sendFirebaseEvent(FirebaseStatBroadcast.EVENT_AVDID_FROM_SCHEDULED_CONFIG)
    }
}
