package com.teldaro.internal.network.delayed

import com.squareup.moshi.JsonClass
import com.teldaro.internal.network.requests.SurveyHistory
import queue.QueueableItem

/**
 * ```
 * // A queue item to be enqueued that performs a network request for survey history.
 * ```
 **/
@JsonClass(generateAdapter = true)
data class QueueableSurveyHistory(

    /**
     * ```
     * // The survey history to send across the network.
     * ```
     **/
    val surveyHistory: SurveyHistory,

    /**
     * ```
     * // Various request metadata to be used when performing the enqueued request.
     * ```
     **/
    val requestMetadata: RequestMetadata

) : QueueableItem()
