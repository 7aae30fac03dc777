/*
 * Groups survey history actions under eid, sid and vid; the timestamp defaults to the provider's
 * internet-independent time when omitted.
 */
package com.teldaro.internal.network.requests

import clock.TimeProvider
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class DelayedSurveyHistory(
        val eid: String,
        val sid: Int,
        val vid: String,
        val actions: List<DelayedSurveyHistoryAction>,
        val timestamp: Long = TimeProvider.INTERNET_INDEPENDENT_TIME_PROVIDER.getInternetIndependentTime()
)
