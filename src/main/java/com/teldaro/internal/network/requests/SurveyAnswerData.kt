package com.teldaro.internal.network.requests

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

import rd.g_2

/**
 * seenAt and questionId are required; answeredAt and value may be null.
 */
@Parcelize
@g_2(generateAdapter = true)
data class SurveyAnswerData(
    val seenAt: Long,
    val answeredAt: Long?,
    val questionId: Int,
    val value: Any?
) : Parcelable
