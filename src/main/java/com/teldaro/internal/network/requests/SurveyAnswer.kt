package com.teldaro.internal.network.requests

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

import rd.g_2

import time.TimeProvider

/**
 * Omitting completedAt stamps the answer with the time the object is built.
 */
@Parcelize
@g_2(generateAdapter = true)
data class SurveyAnswer(
    val responses: List<SurveyAnswerData>,
    val meta: Metadata = Metadata(),
    val completedAt: Long = TimeProvider.now(),
    val responseGroupUid: String
) : Parcelable
