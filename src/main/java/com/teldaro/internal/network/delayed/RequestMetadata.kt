package com.teldaro.internal.network.delayed

import com.squareup.moshi.JsonClass
import session.RequestDefaults
import time.Clock

/**
 * ```
 * // Holds any metadata specific to a request.
 * ```
 **/
@JsonClass(generateAdapter = true)
data class RequestMetadata(

    /**
     * ```
     * // The survey associated with this request, if any.
     * ```
     **/
    val survey: Int? = null,

    /**
     * ```
     * // The authentication to be used for the request.
     * ```
     **/
    val authentication: String = RequestDefaults.authentication() ?: "",

    /**
     * ```
     * // The visitor to be used for the request.
     * ```
     **/
    val visitor: String = RequestDefaults.visitor(),

    /**
     * ```
     * // The environment to be used for the request.
     * ```
     **/
    val environment: String = RequestDefaults.environment() ?: "",

    /**
     * ```
     * // The time this request was created.
     * ```
     **/
    val createdAt: Long = Clock.instance.now()

)
