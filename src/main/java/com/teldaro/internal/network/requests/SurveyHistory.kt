package com.teldaro.internal.network.requests

import rd.g_2

import time.TimeProvider

/**
 * timestamp is taken at construction when not given. qid is the only nullable field.
 */
@g_2(generateAdapter = true)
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
