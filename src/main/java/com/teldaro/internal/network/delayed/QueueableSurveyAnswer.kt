/*
 * Pairs a SurveyAnswer with its RequestMetadata as a queue item whose Moshi adapter is generated
 * from the JsonClass annotation.
 */
package com.teldaro.internal.network.delayed

import com.squareup.moshi.JsonClass
import com.teldaro.internal.network.requests.SurveyAnswer
import queue.QueueableItem

@JsonClass(generateAdapter = true)
internal data class QueueableSurveyAnswer(
  val surveyAnswer: SurveyAnswer,
  val requestMetadata: RequestMetadata
) : QueueableItem()
