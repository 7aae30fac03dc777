/*
 * Background job that sends one queued survey answer. It reads a JSON string from its input data,
 * decodes a QueueableSurveyAnswer, and stops with failure if decoding yields null or if
 * shouldCancelOldRequest rejects the metadata. Otherwise it sends the answer with the metadata and
 * returns whatever handleApiResponse makes of the reply.
 */
package com.teldaro.internal.network.delayed

import android.content.Context
import androidx.work.WorkerParameters
import api.RequestSender
import com.squareup.moshi.Moshi

internal class SurveyAnswerWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : AbstractWorker(appContext, workerParams, "surveyAnswerWorkData") {
    override suspend fun doWork(): Result {
        // A missing input entry becomes an empty string rather than null.
        val dataJson = workerParams.inputData.getString(inputDataKey) ?: ""
        val adapter = Moshi.Builder().build().adapter(QueueableSurveyAnswer::class.java)
        val queueableSurveyAnswer = adapter.fromJson(dataJson) ?: return Result.failure()

        if (shouldCancelOldRequest(queueableSurveyAnswer.requestMetadata)) return Result.failure()

        val surveyAnswer = queueableSurveyAnswer.surveyAnswer
        val requestMetadata = queueableSurveyAnswer.requestMetadata

        val apiResponse = RequestSender().sendSurveyAnswer(surveyAnswer, requestMetadata)
        return handleApiResponse(apiResponse)
    }
}
