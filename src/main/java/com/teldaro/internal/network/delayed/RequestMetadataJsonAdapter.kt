/*
 * Converts RequestMetadata to and from a JSON object with five keys. Reading looks up each key's
 * index in options, keeps the values in locals, and clears one bit of a mask for each key it
 * finds. It then calls a reflective constructor that takes the mask, so properties whose bit stays
 * set get their declared defaults. The constructor is looked up on first use and cached. Writing
 * always emits all five keys in a fixed order.
 */
package com.teldaro.internal.network.delayed

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RequestMetadataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RequestMetadata>() {

    /**
     * The order here sets the indices that selectName returns: survey is 0 and createdAt is 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("survey", "authentication", "visitor", "environment", "createdAt")

    /**
     * Uses the boxed Int type so a JSON null for survey is accepted rather than rejected.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "survey")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "authentication")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "createdAt")

    /**
     * Cached after the first lookup; if two threads race, both store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<RequestMetadata>? = null

    override fun fromJson(reader: JsonReader): RequestMetadata {
        var survey: Int? = null
        var authentication: String? = null
        var visitor: String? = null
        var environment: String? = null
        // Starts at 0, not null, so the later non-null assertion holds even when the key is
        // absent; the mask then makes the constructor use its default instead.
        var createdAt: Long? = 0
        // Each cleared bit marks a property read from JSON; set bits let the constructor use its default
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    survey = nullableIntAdapter.fromJson(reader)
                    // Example: if only survey and createdAt arrive, the mask goes from 0xffffffff
                    // to 0xffffffee, so bits 1 to 3 stay set and those three strings take their
                    // defaults.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    // A present key with an explicit JSON null throws and reports the field and
                    // the reader's path; only survey may be null.
                    authentication = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "authentication",
                        "authentication",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    visitor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "visitor",
                        "visitor",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    environment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "environment",
                        "environment",
                        reader
                    )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "createdAt",
                        "createdAt",
                        reader
                    )
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter list is the five properties, then the Int mask, then the marker type;
        // createdAt is primitive long to match.
        @Suppress("UNCHECKED_CAST") val localConstructor = this.constructorRef ?:
        RequestMetadata::class.java.getDeclaredConstructor(
            Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
            Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Converts the nullable local to Long for the primitive long parameter.
        createdAt!!
        return localConstructor.newInstance(
            survey,
            authentication,
            visitor,
            environment,
            createdAt,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: RequestMetadata?) {
        // Null values are rejected here; callers that need them must wrap the adapter in
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("survey")
        nullableIntAdapter.toJson(writer, value.survey)
        writer.name("authentication")
        stringAdapter.toJson(writer, value.authentication)
        writer.name("visitor")
        stringAdapter.toJson(writer, value.visitor)
        writer.name("environment")
        stringAdapter.toJson(writer, value.environment)
        writer.name("createdAt")
        longAdapter.toJson(writer, value.createdAt)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "RequestMetadata" + ')'
    }
}
