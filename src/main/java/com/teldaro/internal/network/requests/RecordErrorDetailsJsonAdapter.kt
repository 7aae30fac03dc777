/*
 * Reads and writes RecordErrorDetails as a JSON object whose four keys all hold non-null strings.
 * fromJson skips unknown names and throws at once on an explicit null. It clears bits 2 and 3 of
 * mask0 only for "cause" and "callSite", the two properties with defaults. After the object ends,
 * it finds the defaults constructor by reflection once, checks that "message" and "stack" were
 * seen, and builds the instance. toJson writes all four keys in a fixed order.
 */
package com.teldaro.internal.network.requests

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecordErrorDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<RecordErrorDetails>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "stack", "cause",
      "callSite")

  /**
   * A single non-null adapter serves all four keys, since every property is a String.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * Cached after the first fromJson call. Concurrent first calls may each look it up, and the
   * volatile field makes the stored constructor visible to later calls.
   */
  @Volatile
  private var constructorRef: Constructor<RecordErrorDetails>? = null

  override fun fromJson(reader: JsonReader): RecordErrorDetails {
    var mask0 = -1
    var message: String? = null
    var stack: String? = null
    var cause: String? = null
    var callSite: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // No mask bit is cleared for message or stack because they have no defaults, and the
          // constructor ignores bits 0 and 1.
          message = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("message", "message", reader)
        }
        1 -> {
          stack = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stack", "stack",
              reader)
        }
        2 -> {
          cause = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cause", "cause",
              reader)
          // Example: {"message":"m","stack":"s","cause":"c"} ends with mask0 = 0xfffffffb, so
          // cause is "c" and only callSite falls back to its empty default.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          callSite = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callSite",
              "callSite", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    var constructor = this.constructorRef
    if (constructor == null) {
      constructor = RecordErrorDetails::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructor
    }
    // Missing required keys are reported only after the whole object has been consumed. Example:
    // {"message":"m","stack":"s"} leaves mask0 = -1, so cause and callSite take their defaults.
    return constructor.newInstance(
        message ?: throw Util.missingProperty("message", "message", reader),
        stack ?: throw Util.missingProperty("stack", "stack", reader),
        cause,
        callSite,
        mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value: RecordErrorDetails?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("stack")
    stringAdapter.toJson(writer, value.stack)
    writer.name("cause")
    stringAdapter.toJson(writer, value.cause)
    writer.name("callSite")
    stringAdapter.toJson(writer, value.callSite)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(RecordErrorDetails)"
  }
}
