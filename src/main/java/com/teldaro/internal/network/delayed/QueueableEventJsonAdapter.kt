/*
 * Moshi adapter reading and writing QueueableEvent as a JSON object keyed event and
 * requestMetadata, each delegated to Moshi's adapter for that type. Writing always emits event
 * first, then requestMetadata, while reading tolerates any key order and extra keys.
 */
package com.teldaro.internal.network.delayed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.teldaro.internal.network.requests.Event

internal class QueueableEventJsonAdapter(moshi: Moshi) : JsonAdapter<QueueableEvent>() {
  override fun toString(): String = "GeneratedJsonAdapter(QueueableEvent)"

  /**
   * selectName maps event to 0 and requestMetadata to 1 by position here, so reordering these
   * names would break the when branches below.
   */
  private val options = JsonReader.Options.of(
      "event", 
      "requestMetadata"
  )

  private val eventAdapter = moshi.adapter<Event>(Event::class.java,
          emptySet(), "event")

  private val requestMetadataAdapter = moshi.adapter<RequestMetadata>(RequestMetadata::class.java,
          emptySet(), "requestMetadata")

  override fun fromJson(reader: JsonReader): QueueableEvent {
    reader.beginObject()
    var event: Event? = null
    var requestMetadata: RequestMetadata? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails immediately with unexpectedNull, unlike an absent key, which
        // is only reported after endObject.
        0 -> event = eventAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event", reader)
        1 -> requestMetadata = requestMetadataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestMetadata", "requestMetadata", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return QueueableEvent(
        event = event ?: throw Util.missingProperty("event", "event", reader),
        requestMetadata = requestMetadata ?: throw Util.missingProperty("requestMetadata", "requestMetadata", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: QueueableEvent?) {
    // Null is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("event")
    eventAdapter.toJson(writer, value.event)
    writer.name("requestMetadata")
    requestMetadataAdapter.toJson(writer, value.requestMetadata)
    writer.endObject()
  }
}
