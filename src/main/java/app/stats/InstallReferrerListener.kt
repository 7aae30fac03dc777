/*
 * Handles the result of an InstallReferrerClient connection. On OK, onInstallReferrerSetupFinished
 * reads and stores the referrer, and it reports the other listed codes as Firebase events. It then
 * ends the connection and passes the referrer, or null, to onReferrer. A separate disconnect
 * notice only sends its Firebase event.
 */
package app.stats

import android.content.Context
import android.os.DeadObjectException
import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.events.FirebaseStatBroadcast
import com.pelririx.android.stats.logging.loge

/**
 * The install referrer lookup of initRequests: a referrer found is stored as install_referer and
 * handed on; a failure sends its Firebase event and the chain goes on without a referrer.
 */
internal class InstallReferrerListener(
    private val client: InstallReferrerClient,
    private val context: Context,
    private val onReferrer: (String?) -> Unit
) : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Stays null unless the read in the OK branch succeeds, so every other code, and an
        // exception while reading, hands null on.
        var referrer: String? = null
        when (responseCode) {
            InstallReferrerResponse.OK -> try {
                referrer = client.installReferrer.installReferrer
                StatsUtils.prefs(context).put("install_referer", referrer)
            } catch (e: DeadObjectException) {
                // DeadObjectException is a subclass of RemoteException, so it must be caught first
                // to get its own event; other RemoteExceptions are only logged.
                PelririxStats.sendFirebaseEvent(FirebaseStatBroadcast.EVENT_REFERRAL_DEAD_OBJECT_CAUGHT)
            } catch (e: RemoteException) {
                loge(e) { e.message ?: "installReferrer: exception" }
            }
            InstallReferrerResponse.SERVICE_DISCONNECTED ->
                PelririxStats.sendFirebaseEvent(FirebaseStatBroadcast.EVENT_REFERRAL_DISCONNECTED)
            InstallReferrerResponse.SERVICE_UNAVAILABLE ->
                PelririxStats.sendFirebaseEvent(FirebaseStatBroadcast.EVENT_REFERRAL_SERVICE_UNAVAILABLE)
            // Codes not listed here fall through with no event and still reach the lines below.
            InstallReferrerResponse.FEATURE_NOT_SUPPORTED ->
                PelririxStats.sendFirebaseEvent(FirebaseStatBroadcast.EVENT_REFERRAL_FEATURE_NOT_SUPPORTED)
        }
        client.endConnection()
        onReferrer(referrer)
    }

    /**
     * Only sends the event; onReferrer is not called from here.
     */
    override fun onInstallReferrerServiceDisconnected() {
        PelririxStats.sendFirebaseEvent(FirebaseStatBroadcast.EVENT_REFERRAL_DISCONNECTED)
    }
}
