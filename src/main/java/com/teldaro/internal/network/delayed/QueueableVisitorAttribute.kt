package com.teldaro.internal.network.delayed

import com.squareup.moshi.JsonClass
import queue.QueueableItem

/**
 * ```
 * // A queue item to be enqueued that performs a network request for visitor attributes.
 * ```
 **/
@JsonClass(generateAdapter = true)
data class QueueableVisitorAttribute(

    /**
     * ```
     * // The key for the corresponding [value] to send across the network as a visitor attribute.
     * ```
     **/
    val key: String,

    /**
     * ```
     * // The value for the corresponding [key] to send across the network as a visitor attribute.
     * ```
     **/
    val value: Any,

    /**
     * ```
     * // Various request metadata to be used when performing the enqueued request.
     * ```
     **/
    val requestMetadata: RequestMetadata

) : QueueableItem()
