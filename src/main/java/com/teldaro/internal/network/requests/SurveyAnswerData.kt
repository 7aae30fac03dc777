/*
 * Carries one question id with an untyped value of any JSON shape, a required seenAt time and a
 * nullable answeredAt time; it can be parceled and mapped to JSON.
 */
package com.teldaro.internal.network.requests

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
data class SurveyAnswerData(
    val seenAt: Long,
    val answeredAt: Long?,
    val questionId: Int,
    val value: Any?
) : Parcelable
