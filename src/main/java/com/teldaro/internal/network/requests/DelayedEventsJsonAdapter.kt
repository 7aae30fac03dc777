/*
 * Converts DelayedEvents to and from a JSON object with "events" and "timestamp" keys. Reading
 * collects both fields, then builds the object through the Kotlin default-argument constructor
 * found by reflection. It passes a bit mask that tells the constructor which parameters take their
 * defaults, and it looks the constructor up once and caches it. Writing emits both keys.
 */
package com.teldaro.internal.network.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

internal class DelayedEventsJsonAdapter(moshi: Moshi) : JsonAdapter<DelayedEvents>() {

    /**
     * Volatile so a cached constructor is visible across threads; concurrent first reads may each
     * look it up, and the last store is kept.
     */
    @Volatile
    private var constructorRef: Constructor<DelayedEvents>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("events", "timestamp")

    private val listOfEventAdapter: JsonAdapter<List<Event>> = moshi.adapter<List<Event>>(
            Types.newParameterizedType(List::class.java, Event::class.java),
            setOf<Annotation>(),
            "events"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, setOf<Annotation>(), "timestamp")

    override fun fromJson(reader: JsonReader): DelayedEvents {
        var events: List<Event>? = null
        // This is only a placeholder: while bit 1 of the mask stays set, the constructor ignores
        // it and uses the default timestamp.
        var timestamp: Long? = 0L
        // All bits set means every parameter that has a default takes it; bit 1 matches timestamp,
        // the second parameter.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    events = listOfEventAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("events", "events", reader)
                }
                1 -> {
                    timestamp = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    // Timestamp was present, so the constructor must not use its default.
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
        // These parameter types must match the synthetic constructor exactly: the list, a
        // primitive long, the int mask and the marker class.
        val localConstructor: Constructor<DelayedEvents> = this.constructorRef
                ?: DelayedEvents::class.java.getDeclaredConstructor(
                        List::class.java,
                        Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // Example: with no timestamp key the mask stays -1 and the default time is used; with one,
        // the mask becomes -3 and the read value is kept.
        return localConstructor.newInstance(
                events ?: throw Util.missingProperty("events", "events", reader),
                timestamp,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, events: DelayedEvents?) {
        Objects.requireNonNull(events, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("events")
        listOfEventAdapter.toJson(writer, events!!.events)
        writer.name("timestamp")
        longAdapter.toJson(writer, events.timestamp)
        writer.endObject()
    }

    override fun toString(): String =
            StringBuilder(35).run {
                append("GeneratedJsonAdapter(").append("DelayedEvents").append(')')
                toString()
            }
}
