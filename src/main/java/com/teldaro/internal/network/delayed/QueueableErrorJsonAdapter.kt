/*
 * Moshi adapter converting QueueableError to and from a JSON object with recordError and
 * requestMetadata keys, delegating each field to Moshi's adapter for its type. Reading accepts
 * keys in any order, ignores unknown ones, and throws if either field is null or absent, while
 * writing refuses a null value.
 */
package com.teldaro.internal.network.delayed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.teldaro.internal.network.requests.RecordError

internal class QueueableErrorJsonAdapter(moshi: Moshi) : JsonAdapter<QueueableError>() {
  override fun toString(): String = "GeneratedJsonAdapter(QueueableError)"

  /**
   * The order of these names fixes the indices selectName returns: 0 for recordError, 1 for
   * requestMetadata, and -1 for any unlisted key.
   */
  private val options = JsonReader.Options.of(
      "recordError", 
      "requestMetadata"
  )

  private val recordErrorAdapter = moshi.adapter<RecordError>(RecordError::class.java,
          emptySet(), "recordError")

  private val requestMetadataAdapter = moshi.adapter<RequestMetadata>(RequestMetadata::class.java,
          emptySet(), "requestMetadata")

  override fun fromJson(reader: JsonReader): QueueableError {
    reader.beginObject()
    var recordError: RecordError? = null
    var requestMetadata: RequestMetadata? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> recordError = recordErrorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recordError", "recordError", reader)
        1 -> requestMetadata = requestMetadataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestMetadata", "requestMetadata", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped so the reader stays positioned at the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For an object holding only recordError, the loop ends with requestMetadata still null and
    // this throws a missing-property error.
    return QueueableError(
        recordError = recordError ?: throw Util.missingProperty("recordError", "recordError", reader),
        requestMetadata = requestMetadata ?: throw Util.missingProperty("requestMetadata", "requestMetadata", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: QueueableError?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recordError")
    recordErrorAdapter.toJson(writer, value.recordError)
    writer.name("requestMetadata")
    requestMetadataAdapter.toJson(writer, value.requestMetadata)
    writer.endObject()
  }
}
