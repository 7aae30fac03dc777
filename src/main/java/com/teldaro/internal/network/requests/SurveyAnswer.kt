/*
 * Bundles a list of SurveyAnswerData with metadata, a group uid and a completion timestamp that
 * TimeProvider fills in at construction when it is omitted; it can be parceled and mapped to JSON.
 */
package com.teldaro.internal.network.requests

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

import com.squareup.moshi.JsonClass

import time.TimeProvider

@Parcelize
@JsonClass(generateAdapter = true)
data class SurveyAnswer(
    val responses: List<SurveyAnswerData>,
    val meta: Metadata = Metadata(),
    val completedAt: Long = TimeProvider.now(),
    val responseGroupUid: String
) : Parcelable
