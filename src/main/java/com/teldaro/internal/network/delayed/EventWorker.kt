/*
 * Replays one queued event: it decodes a QueueableEvent from input JSON under eventWorkData, fails
 * without sending if it is stale, and otherwise sends it as a one-element DelayedEvents batch,
 * mapping the send outcome to a WorkManager Result.
 */
package com.teldaro.internal.network.delayed

import android.content.Context
import androidx.work.WorkerParameters
import com.squareup.moshi.Moshi
import com.teldaro.internal.network.requests.DelayedEvents
import networking.RequestSender

internal class EventWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : AbstractWorker(
  appContext = appContext,
  workerParams = workerParams,
  inputDataKey = "eventWorkData",
) {

  override suspend fun doWork(): Result {
    val moshi = Moshi.Builder().build()
    val jsonAdapter = moshi.adapter(QueueableEvent::class.java)

    val jsonString = workerParams.inputData.getString(inputDataKey) ?: ""
    val queueAbleEvent = jsonAdapter.fromJson(jsonString) ?: return Result.failure()

    return if (isStale(queueAbleEvent.requestMetadata)) {
      Result.failure()
    } else {
      // The event is copied with isDelayed set to true, so the request flags it as delayed while
      // the decoded object stays unchanged.
      val result = RequestSender().sendEvents(
        events = DelayedEvents(events = listOf(queueAbleEvent.event.copy(isDelayed = true))),
        requestMetadata = queueAbleEvent.requestMetadata
      )

      toWorkResult(result)
    }
  }
}
