/*
 * Replays one queued error report: it decodes a QueueableError from the worker's input JSON, fails
 * without sending if its metadata is stale, and otherwise sends the recorded error through
 * RequestSender, mapping the outcome to a WorkManager Result.
 */
package com.teldaro.internal.network.delayed

import android.content.Context
import androidx.work.WorkerParameters
import com.squareup.moshi.Moshi
import networking.RequestSender

internal class ErrorWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : AbstractWorker(
  appContext = appContext,
  workerParams = workerParams,
  inputDataKey = "errorWorkData",
) {

  override suspend fun doWork(): Result {
    val moshi = Moshi.Builder().build()
    val jsonAdapter = moshi.adapter(QueueableError::class.java)

    val jsonString = workerParams.inputData.getString(inputDataKey) ?: ""
    // A null decode result ends the work as a failure, which WorkManager does not retry.
    val queueAbleError = jsonAdapter.fromJson(jsonString) ?: return Result.failure()

    // Stale requests end as failure rather than retry, so this worker drops an outdated error
    // instead of sending it.
    return if (isStale(queueAbleError.requestMetadata)) {
      Result.failure()
    } else {
      val result = RequestSender().sendError(
          errorData = queueAbleError.recordError,
          requestMetadata = queueAbleError.requestMetadata
      )

      toWorkResult(result)
    }
  }
}
