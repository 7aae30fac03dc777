/*
 * Serialises a QueueableVisitorAttribute as a JSON object with "key", "value" and
 * "requestMetadata". It fetches three delegate adapters from Moshi once, when the adapter is
 * constructed. fromJson walks the object's keys in any order, rejects explicit nulls, skips
 * unknown keys and, after the object ends, requires that all three keys were seen. toJson writes
 * the keys in the order key, value, requestMetadata.
 */
package com.teldaro.internal.network.delayed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * // A [JsonAdapter] for [QueueableVisitorAttribute].
 * ```
 **/
class QueueableVisitorAttributeJsonAdapter(moshi: Moshi) : JsonAdapter<QueueableVisitorAttribute>() {

    /**
     * The capacity 47 matches the label length: 21 for "GeneratedJsonAdapter(", 25 for the type
     * name and 1 for ')'.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("QueueableVisitorAttribute").append(')')
    }

    /**
     * These three names map to indices 0, 1 and 2 in fromJson's when, so their order must stay in
     * step with those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("key", "value", "requestMetadata")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "key")

    /**
     * The value adapter is requested for Any, so on reading Moshi yields a plain String, Boolean,
     * Double, List or Map. A number such as 5 comes back as 5.0, not as an Int.
     */
    private val anyAdapter: JsonAdapter<Any> =
        moshi.adapter(Any::class.java, emptySet(), "value")

    private val requestMetadataAdapter: JsonAdapter<RequestMetadata> =
        moshi.adapter(RequestMetadata::class.java, emptySet(), "requestMetadata")

    override fun fromJson(reader: JsonReader): QueueableVisitorAttribute {
        var key: String? = null
        var value_: Any? = null
        var requestMetadata: RequestMetadata? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("key", "key", reader)
                // Any non-null JSON value is accepted for "value", including objects and arrays;
                // only an explicit null throws.
                1 -> value_ = anyAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("value_", "value", reader)
                2 -> requestMetadata = requestMetadataAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("requestMetadata", "requestMetadata", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If any of the three keys was absent from the input, the first missing one in argument
        // order (key, then value, then requestMetadata) throws.
        return QueueableVisitorAttribute(key ?: throw Util.missingProperty("key", "key", reader),
                value_ ?: throw Util.missingProperty("value_", "value", reader), requestMetadata ?: throw Util.missingProperty("requestMetadata", "requestMetadata", reader)
        )
    }

    /**
     * Throws NullPointerException for a null item; wrapping this adapter with nullSafe() writes
     * JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value: QueueableVisitorAttribute?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("value")
        anyAdapter.toJson(writer, value.value)
        writer.name("requestMetadata")
        requestMetadataAdapter.toJson(writer, value.requestMetadata)
        writer.endObject()
    }

}
