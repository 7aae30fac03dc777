/*
 * Runs SDK initialisation in a fixed order: resolve the client id, notify the callback, prepare
 * requests, send stats, and only then mark the SDK INITIALISED.
 */
package app.stats

import android.content.Context

import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.logging.logd

import app.callback.InitCallback

import app.state.SdkState

class InitStatsCoroutine(private val context: Context, private val initCallback: InitCallback) {

    suspend operator fun invoke() {
        val validCdoClientId = StatsUtils.getValidCdoClientId(context)
        logd { "cdoClientId: $validCdoClientId" }

        // Invoke init callback
        initCallback.onCdoClientId(validCdoClientId)
        // onInit fires after the client id has been delivered and before any request is prepared.
        initCallback.onInit()

        // Init requests before sending stats
        StatsUtils.initRequests(context)

        // The state is not yet INITIALISED during this send, so the revenue and purchase
        // coroutines skip their own sends until the flag is set below.
        StatsUtils.sendStatsRequest(context)

        // Now the SDK is ready to use
        PelririxStats.sdkState = SdkState.INITIALISED
    }
}
