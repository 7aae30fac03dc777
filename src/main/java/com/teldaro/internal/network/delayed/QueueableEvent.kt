/*
 * Pairs an Event with its RequestMetadata as a queue item, the JSON payload EventWorker decodes.
 */
package com.teldaro.internal.network.delayed

import com.squareup.moshi.JsonClass
import com.teldaro.internal.network.requests.Event
import queue.QueueableItem

@JsonClass(generateAdapter = true)
internal data class QueueableEvent(val event: Event, val requestMetadata: RequestMetadata) : QueueableItem()
