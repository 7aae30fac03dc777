/*
 * Reads and writes User as a JSON object with one optional userId key, skipping any other keys on
 * input.
 */
package com.teldaro.internal.network.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON adapter for [User].
 */
class UserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<User>() {

  private val options: JsonReader.Options = JsonReader.Options.of("userId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "userId")

  override fun fromJson(reader: JsonReader): User {
    var userId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null and a missing key both leave userId null, so no required-field check is
        // needed.
        0 -> userId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // A direct constructor call suffices, because User's only parameter has no default.
    return User(userId)
  }

  override fun toJson(writer: JsonWriter, value: User?) {
    // A null User is rejected, but the userId field is still passed to the writer when it is null.
    value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

    writer.beginObject()
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value.userId)

    writer.endObject()
  }

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(")
    append("User")
    append(')')
  }
}
