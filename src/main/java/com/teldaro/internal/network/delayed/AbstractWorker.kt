/*
 * Base for WorkManager coroutine workers that replay a queued network request. Subclasses read
 * their JSON payload from input data under inputDataKey, drop requests that Staleness reports as
 * too old, and map the NetworkResult of sending into a WorkManager Result, where an Unknown
 * outcome counts as success and is not retried.
 */
package com.teldaro.internal.network.delayed

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.teldaro.internal.network.NetworkResult
import timing.Staleness

internal abstract class AbstractWorker(
    appContext: Context,
    protected val workerParams: WorkerParameters,
    protected val inputDataKey: String,
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Set once per worker instance and compared against each request's createdAt in isStale.
     */
    private var staleThreshold = Staleness.threshold(1)

    /** Convert [result] into [Result] */
    protected fun <A> toWorkResult(result: NetworkResult<A>): Result = when (result) {
        is NetworkResult.Success -> Result.success()
        is NetworkResult.Failure -> Result.failure()
        is NetworkResult.Retry -> Result.retry()
        is NetworkResult.Unknown -> Result.success()
    }

    /** Returns true if the request described by [requestMetadata] is too old and should be cancelled. */
    protected fun isStale(requestMetadata: RequestMetadata): Boolean = Staleness.isStale(requestMetadata.createdAt, staleThreshold)
}
