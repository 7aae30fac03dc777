/*
 * Background job that sends one queued visitor attribute. It decodes a QueueableVisitorAttribute
 * from the JSON string in its input data and returns failure if the result is null or
 * shouldCancelOldRequest rejects the metadata. Otherwise it sends the key, the value and the
 * metadata, and handleApiResponse turns the reply into the job's result.
 */
package com.teldaro.internal.network.delayed

import android.content.Context
import androidx.work.WorkerParameters
import api.RequestSender
import com.squareup.moshi.Moshi

internal class VisitorAttributeWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : AbstractWorker(appContext, workerParams, "visitorAttributeWorkData") {
    override suspend fun doWork(): Result {
        val dataJson = workerParams.inputData.getString(inputDataKey) ?: ""
        val adapter = Moshi.Builder().build().adapter(QueueableVisitorAttribute::class.java)
        val queueableVisitorAttributes = adapter.fromJson(dataJson) ?: return Result.failure()

        // The age check runs before any network call, so a rejected request never reaches the
        // sender.
        if (shouldCancelOldRequest(queueableVisitorAttributes.requestMetadata)) return Result.failure()

        val key = queueableVisitorAttributes.key
        val value = queueableVisitorAttributes.value
        val requestMetadata = queueableVisitorAttributes.requestMetadata

        val apiResponse = RequestSender().sendVisitorAttribute(
            key,
            value,
            requestMetadata
        )
        return handleApiResponse(apiResponse)
    }
}
