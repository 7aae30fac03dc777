/*
 * Reads and writes Metadata as a JSON object with keys "pagename", "sw", "sh" and "l", each of
 * which may be absent or null. fromJson matches each name against the options table and decodes
 * the value with one of two nullable adapters. For each key it sees, it clears one bit of mask0.
 * It then calls a Metadata constructor found by reflection, passing the four values, the mask and
 * a trailing null, so that absent keys take Metadata's defaults. toJson writes all four keys in a
 * fixed order.
 */
package com.teldaro.internal.network.requests

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MetadataJsonAdapter(moshi: Moshi) : JsonAdapter<Metadata>() {
  /**
   * Indices here are both the branch numbers in fromJson and the bit positions in mask0:
   * "pagename" 0, "sw" 1, "sh" 2, "l" 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pagename", "sw", "sh", "l")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "pagename")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "sw")
    
  /**
   * It is looked up on the first fromJson call and then reused; the volatile field lets calls on
   * other threads see the stored constructor once it is written.
   */
  @Volatile
  private var constructorRef: Constructor<Metadata>? = null

  override fun fromJson(reader: JsonReader): Metadata {
    var mask0 = -1
    var pageName: String? = null
    var screenWidth: Int? = null
    var screenHeight: Int? = null
    var language: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          pageName = nullableStringAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so {"pagename":null} passes null to the
          // constructor instead of letting pageName take its default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          screenWidth = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          screenHeight = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          language = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    var constructor = this.constructorRef
    if (constructor == null) {
      constructor = Metadata::class.java.getDeclaredConstructor(
          String::class.java,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructor
    }
    // Example: if only "sw" is present, mask0 ends as 0xfffffffd, so pageName, screenHeight and
    // language take their defaults.
    return constructor.newInstance(
        pageName,
        screenWidth,
        screenHeight,
        language,
        mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value: Metadata?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("pagename")
    nullableStringAdapter.toJson(writer, value.pageName)
    writer.name("sw")
    nullableIntAdapter.toJson(writer, value.screenWidth)
    writer.name("sh")
    nullableIntAdapter.toJson(writer, value.screenHeight)
    writer.name("l")
    nullableStringAdapter.toJson(writer, value.language)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(Metadata)"
  }
}
