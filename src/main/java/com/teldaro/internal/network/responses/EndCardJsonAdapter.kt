/*
 * Reads and writes EndCard as a JSON object with headline and subheader keys. fromJson requires a
 * non-null headline and skips unknown keys. It builds the value through EndCard's default-argument
 * constructor, so an absent subheader takes the class default. toJson writes both keys.
 */
package com.teldaro.internal.network.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class EndCardJsonAdapter(moshi: Moshi) : JsonAdapter<EndCard>() {
  private val options: JsonReader.Options = JsonReader.Options.of("headline", "subheader")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "headline")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "subheader")

  @Volatile
  private var constructorRef: Constructor<EndCard>? = null

  override fun fromJson(reader: JsonReader): EndCard {
    var mask0 = -1
    var headline: String? = null
    var subheader: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> headline = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headline",
            "headline", reader)
        1 -> {
          subheader = nullableStringAdapter.fromJson(reader)
          // 0xfffffffd clears bit 1 (value 2), leaving -3, so the second parameter, subheader,
          // takes the read value; when the key is absent the bit stays set and the default null
          // applies.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val localConstructor = constructorRef ?: EndCard::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(
        headline ?: throw Util.missingProperty("headline", "headline", reader),
        subheader,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: EndCard?) {
    // Nullable EndCard values need the nullSafe wrapper, which writes null itself before this
    // adapter is reached.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("headline")
    stringAdapter.toJson(writer, value.headline)
    writer.name("subheader")
    nullableStringAdapter.toJson(writer, value.subheader)
    writer.endObject()
  }

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("EndCard").append(')') }
}
