/*
 * Reads and writes Option as a JSON object with id, label and value keys, all of them required, so
 * a null or missing key throws instead of producing an Option. Unknown keys are skipped, and a
 * repeated key keeps its last value.
 */
package com.teldaro.internal.network.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OptionJsonAdapter(moshi: Moshi) : JsonAdapter<Option>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "value")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  override fun fromJson(reader: JsonReader): Option {
    // id is held in a nullable Int so that an absent key can be told apart from 0.
    var id: Int? = null
    var label: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        // Errors report value_ as the property name and value as the JSON key.
        2 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value_", "value",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Option(
        id ?: throw Util.missingProperty("id", "id", reader),
        label ?: throw Util.missingProperty("label", "label", reader),
        value ?: throw Util.missingProperty("value_", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Option?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("value")
    stringAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  /**
   * Capacity 28 is the exact length: 21 for GeneratedJsonAdapter(, 6 for Option, 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Option").append(')') }
}
