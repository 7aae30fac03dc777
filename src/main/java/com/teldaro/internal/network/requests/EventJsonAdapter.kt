/*
 * Reads and writes Event as a JSON object with the keys event, delayed, timestamp and metadata,
 * using one Moshi adapter per field type. fromJson gathers the values in any order, then calls
 * Event's default-argument constructor through cached reflection. It passes a mask that marks
 * which of delayed, timestamp and metadata were present, so absent ones take Event's declared
 * defaults; only event is required.
 */
package com.teldaro.internal.network.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class EventJsonAdapter(moshi: Moshi) : JsonAdapter<Event>() {

    private val options = JsonReader.Options.of(
        "event",
        "delayed",
        "timestamp",
        "metadata"
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "event"
    )

    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "delayed"
    )

    private val longAdapter = moshi.adapter<Long>(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "timestamp"
    )

    private val metadataAdapter = moshi.adapter<Metadata>(
        Metadata::class.java,
        emptySet(),
        "metadata"
    )

    @Volatile
    private var constructorRef: Constructor<Event>? = null

    override fun fromJson(reader: JsonReader): Event {
        var delayed = false
        var timestamp = 0L
        reader.beginObject()
        // Starts as all ones. Bits 1, 2 and 3 are cleared as delayed, timestamp and metadata are
        // read; bit 0 is never touched because event has no default.
        var mask0: Int = -1
        var event: String? = null
        var metadata: Metadata? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    event = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("event", "event", reader)
                }
                1 -> {
                    val _v = booleanAdapter.fromJson(reader)
                    if (_v == null) {
                        throw Util.unexpectedNull("delayed", "delayed", reader)
                    } else {
                        delayed = _v
                        // 4294967293 is 2^32 − 3, so this clears bit 1 (value 2). For example,
                        // input holding only event and delayed ends with mask 0xFFFFFFFD, so
                        // timestamp comes from TimeSource.currentTimestamp() and metadata from
                        // Metadata().
                        mask0 = mask0 and 4294967293L.toInt()
                    }
                }
                2 -> {
                    timestamp = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "timestamp",
                            "timestamp",
                            reader
                        )
                    // Clears bit 2 (value 4).
                    mask0 = mask0 and 4294967291L.toInt()
                }
                3 -> {
                    metadata = metadataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("metadata", "metadata", reader)
                    // Clears bit 3 (value 8); while this bit is set, the metadata passed below is
                    // null and the constructor replaces it with Metadata().
                    mask0 = mask0 and 4294967287L.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<Event>? = this.constructorRef ?: Event::class.java.getDeclaredConstructor(
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            Metadata::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        val localConstructor32 = localConstructor!!
        // Only event is checked for absence here; delayed and timestamp pass their initial false
        // and 0L, which the constructor discards while their bits are still set.
        val result = localConstructor32.newInstance(
            event ?: throw Util.missingProperty("event", "event", reader),
            delayed,

            timestamp,
            metadata,

            mask0,

            null
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: Event?) {
        // A null Event cannot be written without nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event")
        stringAdapter.toJson(writer, value?.event)
        writer.name("delayed")
        booleanAdapter.toJson(writer, value?.delayed)
        writer.name("timestamp")
        longAdapter.toJson(writer, value?.timestamp)
        writer.name("metadata")
        metadataAdapter.toJson(writer, value?.metadata)
        writer.endObject()
    }

    /**
     * Capacity 27 is exactly the 21-character prefix, the 5-character name and the closing
     * parenthesis.
     */
    override fun toString() = buildString(27) {
        append("GeneratedJsonAdapter(").append("Event").append(')')
    }
}
