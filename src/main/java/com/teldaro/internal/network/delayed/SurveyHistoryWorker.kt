/*
 * Background job that sends one queued survey history. It decodes a QueueableSurveyHistory from
 * the JSON string in its input data and returns failure on a null result or when
 * shouldCancelOldRequest rejects the metadata. Otherwise it converts the history to a request body
 * with DelayedSurveyHistoryMapper, sends it with the metadata, and returns handleApiResponse's
 * result.
 */
package com.teldaro.internal.network.delayed

import android.content.Context
import androidx.work.WorkerParameters
import api.RequestSender
import com.squareup.moshi.Moshi
import mapping.DelayedSurveyHistoryMapper

internal class SurveyHistoryWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : AbstractWorker(appContext, workerParams, "surveyHistoryWorkData") {
    override suspend fun doWork(): Result {
        val dataJson = workerParams.inputData.getString(inputDataKey) ?: ""
        val adapter = Moshi.Builder().build().adapter(QueueableSurveyHistory::class.java)
        val queueableSurveyHistory = adapter.fromJson(dataJson) ?: return Result.failure()

        if (shouldCancelOldRequest(queueableSurveyHistory.requestMetadata)) return Result.failure()

        val surveyHistory = queueableSurveyHistory.surveyHistory
        // The stored history is not sent as is; it goes through the mapper first.
        val surveyHistoryBody = DelayedSurveyHistoryMapper.fromSurveyHistory(surveyHistory)
        val requestMetadata = queueableSurveyHistory.requestMetadata

        val apiResponse = RequestSender().sendSurveyHistory(surveyHistoryBody, requestMetadata)
        return handleApiResponse(apiResponse)
    }
}
