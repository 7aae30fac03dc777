/*
 * A background job that sends one stats request through StatsUtils. Any exception is logged and
 * swallowed, and the job reports success in every case, so a failed request is skipped and not
 * retried.
 */
package com.pelririx.android.stats.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.logging.logd
import com.pelririx.android.stats.logging.loge
import app.stats2.StatsRequestMessage
import app.stats2.StatsWorkerErrorMessage

internal class StatsDispatchWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    companion object {
        const val DISPATCH_VERSION = 0
    }

    override suspend fun doWork(): Result {
        logd(m = StatsRequestMessage)
        // if it fails - we just skip stats
        try {
            // Wrapped so that a failing request is only logged and never fails the job.
            StatsUtils.sendStatsRequest(context)
        } catch (e: Exception) {
            loge(e, StatsWorkerErrorMessage(e))
        }

        // Always success, so WorkManager does not schedule a retry.
        return Result.success()
    }
}
