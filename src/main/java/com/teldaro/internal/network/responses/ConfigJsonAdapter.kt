/*
 * Converts Config to and from a JSON object with nine optional keys. fromJson starts every field
 * as null, fills the ones it meets and skips unknown keys, then builds the Config. Because no key
 * is required, an empty object yields a Config with all fields null. toJson writes all nine keys
 * in the order of the options list, using one shared adapter per value type fetched once from the
 * given Moshi.
 */
package com.teldaro.internal.network.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConfigJsonAdapter(moshi: Moshi) : JsonAdapter<Config>() {
  private val options: JsonReader.Options = JsonReader.Options.of("border", "theme", "volume",
      "disabled", "maxAttrNameLength", "maxAttrValueLength", "maxEventLength", "maxEmailLength",
      "maxUserIdLength")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "border")

  /**
   * javaObjectType asks for the boxed Double so the adapter can produce and accept null; the same
   * holds for Int below.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "volume")

  private val nullableDisabledAdapter: JsonAdapter<Disabled?> =
      moshi.adapter(Disabled::class.java, emptySet(), "disabled")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "maxAttrNameLength")

  override fun fromJson(reader: JsonReader): Config {
    reader.beginObject()
    var border: String? = null
    var theme: String? = null
    var volume: Double? = null
    var disabled: Disabled? = null
    var maxAttrNameLength: Int? = null
    var maxAttrValueLength: Int? = null
    var maxEventLength: Int? = null
    var maxEmailLength: Int? = null
    var maxUserIdLength: Int? = null
    while (reader.hasNext()) {
      // The index follows the order of names in options, so adding a key means updating options
      // and this when together. A repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> border = nullableStringAdapter.fromJson(reader)
        1 -> theme = nullableStringAdapter.fromJson(reader)
        2 -> volume = nullableDoubleAdapter.fromJson(reader)
        3 -> disabled = nullableDisabledAdapter.fromJson(reader)
        4 -> maxAttrNameLength = nullableIntAdapter.fromJson(reader)
        5 -> maxAttrValueLength = nullableIntAdapter.fromJson(reader)
        6 -> maxEventLength = nullableIntAdapter.fromJson(reader)
        7 -> maxEmailLength = nullableIntAdapter.fromJson(reader)
        8 -> maxUserIdLength = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value of the unknown key, nested objects included, so the
          // reader lands on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Config(
        border = border,
        theme = theme,
        volume = volume,
        disabled = disabled,
        maxAttrNameLength = maxAttrNameLength,
        maxAttrValueLength = maxAttrValueLength,
        maxEventLength = maxEventLength,
        maxEmailLength = maxEmailLength,
        maxUserIdLength = maxUserIdLength
    )
  }

  /**
   * Null fields go to the nullable adapters, which write JSON null; whether the key then appears
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: Config?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("border")
    nullableStringAdapter.toJson(writer, value.border)
    writer.name("theme")
    nullableStringAdapter.toJson(writer, value.theme)
    writer.name("volume")
    nullableDoubleAdapter.toJson(writer, value.volume)
    writer.name("disabled")
    nullableDisabledAdapter.toJson(writer, value.disabled)
    writer.name("maxAttrNameLength")
    nullableIntAdapter.toJson(writer, value.maxAttrNameLength)
    writer.name("maxAttrValueLength")
    nullableIntAdapter.toJson(writer, value.maxAttrValueLength)
    writer.name("maxEventLength")
    nullableIntAdapter.toJson(writer, value.maxEventLength)
    writer.name("maxEmailLength")
    nullableIntAdapter.toJson(writer, value.maxEmailLength)
    writer.name("maxUserIdLength")
    nullableIntAdapter.toJson(writer, value.maxUserIdLength)
    writer.endObject()
  }

  /**
   * 28 is the length of GeneratedJsonAdapter(Config): 21 + 6 + 1.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Config").append(')') }
}
