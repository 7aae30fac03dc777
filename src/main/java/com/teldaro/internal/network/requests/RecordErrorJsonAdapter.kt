/*
 * Reads and writes RecordError as a JSON object, handing the "err" and "metadata" values to
 * adapters obtained from moshi for RecordErrorDetails and Metadata. fromJson requires "envId",
 * "vid", "userAgent" and "err", and it rejects an explicit null for any key. It skips unknown
 * names and clears bit 4 of mask0 only when "metadata" is read. After the object ends, it fetches
 * and caches the defaults constructor by reflection, then checks the required values and builds
 * the instance. toJson writes all five keys in a fixed order, nesting the two objects.
 */
package com.teldaro.internal.network.requests

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecordErrorJsonAdapter(moshi: Moshi) : JsonAdapter<RecordError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("envId", "vid", "userAgent", "err",
      "metadata")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "envId")

  private val recordErrorDetailsAdapter: JsonAdapter<RecordErrorDetails> =
      moshi.adapter(RecordErrorDetails::class.java, emptySet(), "err")

  private val metadataAdapter: JsonAdapter<Metadata> = moshi.adapter(Metadata::class.java,
      emptySet(), "metadata")

  @Volatile
  private var constructorRef: Constructor<RecordError>? = null

  override fun fromJson(reader: JsonReader): RecordError {
    var mask0 = -1
    var envId: String? = null
    var vid: String? = null
    var userAgent: String? = null
    var err: RecordErrorDetails? = null
    var metadata: Metadata? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          envId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("envId", "envId",
              reader)
        }
        1 -> {
          vid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vid", "vid", reader)
        }
        2 -> {
          userAgent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userAgent",
              "userAgent", reader)
        }
        3 -> {
          err = recordErrorDetailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("err", "err",
              reader)
        }
        4 -> {
          metadata = metadataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metadata",
              "metadata", reader)
          // Bit 4 matches the fifth constructor parameter. When a "metadata" object is present,
          // mask0 becomes 0xffffffef and the parsed value is used. An explicit "metadata":null
          // throws above instead of falling back to Metadata().
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    // Required keys are checked only after this point, in argument order. When several are
    // missing, the error names the first of envId, vid, userAgent and err.
    reader.endObject()
    var constructor = this.constructorRef
    if (constructor == null) {
      // The parameter list mirrors RecordError's five properties, followed by the int mask and the
      // marker that Kotlin adds to constructors with default arguments.
      constructor = RecordError::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          RecordErrorDetails::class.java,
          Metadata::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructor
    }
    // Example: with no "metadata" key, mask0 stays -1 and bit 4 is set. The constructor then
    // substitutes Metadata() and ignores the null passed for metadata.
    return constructor.newInstance(
        envId ?: throw Util.missingProperty("envId", "envId", reader),
        vid ?: throw Util.missingProperty("vid", "vid", reader),
        userAgent ?: throw Util.missingProperty("userAgent", "userAgent", reader),
        err ?: throw Util.missingProperty("err", "err", reader),
        metadata,
        mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value: RecordError?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("envId")
    stringAdapter.toJson(writer, value.envId)
    writer.name("vid")
    stringAdapter.toJson(writer, value.vid)
    writer.name("userAgent")
    stringAdapter.toJson(writer, value.userAgent)
    writer.name("err")
    recordErrorDetailsAdapter.toJson(writer, value.err)
    writer.name("metadata")
    metadataAdapter.toJson(writer, value.metadata)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(RecordError)"
  }
}
