/*
 * Converts Authorization to and from a JSON object with the keys vid, token and uid. fromJson
 * gathers values into locals while walking the object and builds the instance once the object
 * ends. toJson writes all three keys in a fixed order. Moshi finds this class by name for types
 * marked @JsonClass(generateAdapter = true).
 */
package com.teldaro.internal.network.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthorizationJsonAdapter(moshi: Moshi) : JsonAdapter<Authorization>() {
  private val options: JsonReader.Options = JsonReader.Options.of("vid", "token", "uid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "vid")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "token")

  override fun fromJson(reader: JsonReader): Authorization {
    reader.beginObject()
    var vid: String? = null
    var token: String? = null
    var uid: String? = null
    while (reader.hasNext()) {
      // selectName returns the key's index in options (vid 0, token 1, uid 2) or -1 for an unknown
      // key; a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> vid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vid", "vid", reader)
        1 -> token = nullableStringAdapter.fromJson(reader)
        2 -> uid = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A vid key that is present but null has already failed with unexpectedNull; an absent vid
    // fails here with missingProperty. A missing token or uid simply stays null.
    return Authorization(
        vid = vid ?: throw Util.missingProperty("vid", "vid", reader),
        token = token,
        uid = uid
    )
  }

  override fun toJson(writer: JsonWriter, value: Authorization?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vid")
    stringAdapter.toJson(writer, value.vid)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value.token)
    writer.name("uid")
    nullableStringAdapter.toJson(writer, value.uid)
    writer.endObject()
  }

  /**
   * 35 is the length of GeneratedJsonAdapter(Authorization): 21 + 13 + 1.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Authorization").append(')') }
}
