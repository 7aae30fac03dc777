/*
 * Reads and writes Labels as a JSON object with left and right keys, both required and non-null.
 * Unknown keys are skipped, and because Labels has no defaults it is built directly, without a
 * mask.
 */
package com.teldaro.internal.network.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LabelsJsonAdapter(moshi: Moshi) : JsonAdapter<Labels>() {
  private val options: JsonReader.Options = JsonReader.Options.of("left", "right")

  /**
   * One String adapter serves both keys; left here is only the field name Moshi reports if it
   * cannot build the adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "left")

  override fun fromJson(reader: JsonReader): Labels {
    var left: String? = null
    var right: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> left = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("left", "left",
            reader)
        1 -> right = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("right", "right",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each required key has two failure paths: a JSON null throws unexpectedNull in the loop, and
    // an absent key throws missingProperty here.
    return Labels(
        left ?: throw Util.missingProperty("left", "left", reader),
        right ?: throw Util.missingProperty("right", "right", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Labels?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("left")
    stringAdapter.toJson(writer, value.left)
    writer.name("right")
    stringAdapter.toJson(writer, value.right)
    writer.endObject()
  }

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Labels").append(')') }
}
