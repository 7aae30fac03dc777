/*
 * Reads and writes Attribute as a JSON object with one "value" key, and hands the value itself to
 * Moshi's adapter for Any. Unknown keys are skipped. A null or absent value raises a
 * JsonDataException that names the field.
 */
package com.teldaro.internal.network.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

internal class AttributeJsonAdapter(moshi: Moshi) : JsonAdapter<Attribute>() {

    private val options: JsonReader.Options = JsonReader.Options.of("value")

    /**
     * Moshi's Any adapter yields maps, lists, strings, doubles, booleans or null, so numeric
     * values read back as Double.
     */
    private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, setOf<Annotation>(), "value")

    override fun fromJson(reader: JsonReader): Attribute {
        var value: Any? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    value = anyAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("value_", "value", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Attribute(
                value = value ?: throw Util.missingProperty("value_", "value", reader))
    }

    override fun toJson(writer: JsonWriter, value_: Attribute?) {
        Objects.requireNonNull(value_, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("value")
        anyAdapter.toJson(writer, value_!!.value)
        writer.endObject()
    }

    /**
     * Capacity 31 fits the result exactly: a 21-character prefix, the 9-character class name and 1
     * closing parenthesis.
     */
    override fun toString(): String =
            StringBuilder(31).run {
                append("GeneratedJsonAdapter(").append("Attribute").append(')')
                toString()
            }
}
