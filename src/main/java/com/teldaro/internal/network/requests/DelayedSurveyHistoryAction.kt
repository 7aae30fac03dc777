/*
 * One survey history action with an optional qid and an isNew flag; the timestamp defaults to the
 * provider's internet-independent time when omitted.
 */
package com.teldaro.internal.network.requests

import clock.TimeProvider
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class DelayedSurveyHistoryAction(
        val qid: Int?,
        val isNew: Boolean,
        val action: SurveyHistoryAction,
        val timestamp: Long = TimeProvider.INTERNET_INDEPENDENT_TIME_PROVIDER.getInternetIndependentTime()
)
