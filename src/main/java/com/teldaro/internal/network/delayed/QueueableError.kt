/*
 * Pairs a RecordError with its RequestMetadata as a queue item that ErrorWorker decodes from JSON
 * and sends.
 */
package com.teldaro.internal.network.delayed

import com.squareup.moshi.JsonClass
import com.teldaro.internal.network.requests.RecordError
import queue.QueueableItem

@JsonClass(generateAdapter = true)
internal data class QueueableError(val recordError: RecordError, val requestMetadata: RequestMetadata) : QueueableItem()
