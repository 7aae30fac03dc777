/*
 * A background job that requests stats config and makes sure the install referrer and advertising
 * id are handled. It first sends the config request. Then it reads the stored referrer and
 * advertising id from shared preferences. A missing referrer is fetched from the Play Install
 * Referrer service and passed to ReferralConfigHandler. A missing advertising id is fetched
 * through StatsUtils with AdvIdConfigHandler as the handler. The job always reports success, and
 * failures are only logged.
 */
package com.pelririx.android.stats.workers

import android.content.Context
import android.os.RemoteException
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.logging.logd
import com.pelririx.android.stats.logging.loge
import app.stats2.AdvIdConfigHandler
import app.stats2.ConfigRequestMessage
import app.stats2.ConfigWorkerErrorMessage
import app.stats2.ReferralConfigHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ConfigDispatchWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    companion object {
        const val DISPATCH_VERSION = 0
    }

    override suspend fun doWork(): Result {
        logd(m = ConfigRequestMessage)
        // if it fails - just skip config request

        try {
            // Any exception is caught and logged, so the referrer and advertising id steps still
            // run.
            StatsUtils.sendConfigRequest(context)
        } catch (e: Exception) {
            loge(e, ConfigWorkerErrorMessage(e))
        }

        val referer = StatsUtils.prefs(context).sharedPreferences.getString("install_referer", null)

        // A referrer lookup happens only when no non-blank referrer is stored under
        // install_referer.
        if (referer.isNullOrBlank()) {
            val savedReferer = StatsUtils.prefs(context).sharedPreferences.getString("install_referer", null)
            if (!savedReferer.isNullOrBlank()) {
                ReferralConfigHandler.invoke(savedReferer)
            } else {
                val client = InstallReferrerClient.newBuilder(context).build()
                // query the install referrer in the background and hand it to the listener
                CoroutineScope(Dispatchers.IO).launch {
                    client.startConnection(object : InstallReferrerStateListener {
                        override fun onInstallReferrerSetupFinished(responseCode: Int) {
                            // Only an OK response carries a referrer. The connection is closed
                            // after any setup result, also when reading the referrer fails.
                            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                                try {
                                    ReferralConfigHandler.invoke(client.installReferrer.installReferrer)
                                } catch (e: RemoteException) {
                                    loge(e) { e.message ?: "installReferrer: exception" }
                                }
                            }
                            client.endConnection()
                        }

                        // A lost connection is left alone. Nothing reconnects.
                        override fun onInstallReferrerServiceDisconnected() {
                        }
                    })
                }
            }
        }

        val advertiserId = StatsUtils.prefs(context).sharedPreferences.getString("advertising_id", null)
        // The advertising id is fetched only when none is stored, and the result goes to
        // AdvIdConfigHandler.
        if (advertiserId.isNullOrBlank()) StatsUtils.getAdvertiserId(context, AdvIdConfigHandler)

        // Success is returned even when the config request failed, so WorkManager does not retry
        // this work.
        return Result.success()
    }
}
