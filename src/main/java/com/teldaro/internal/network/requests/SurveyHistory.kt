/*
 * Holds string and int ids, a SurveyHistoryAction, a group uid and an isNew flag for JSON mapping;
 * timestamp defaults to TimeProvider.now() when constructed.
 */
package com.teldaro.internal.network.requests

import com.squareup.moshi.JsonClass

import time.TimeProvider

@JsonClass(generateAdapter = true)
data class SurveyHistory(
    val eid: String,
    val sid: Int,
    val qid: Int?,
    val vid: String,
    val isNew: Boolean,
    val action: SurveyHistoryAction,
    val responseGroupUid: String,
    val timestamp: Long = TimeProvider.now()
)
