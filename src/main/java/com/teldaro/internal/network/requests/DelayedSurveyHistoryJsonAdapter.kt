/*
 * Converts DelayedSurveyHistory to and from a JSON object with the keys eid, sid, vid, actions and
 * timestamp, passing each value to a Moshi adapter that is built once in the constructor. fromJson
 * collects the fields in any order into local variables. It then builds the object through a
 * constructor that is found by reflection and cached in constructorRef, passing a bit mask that
 * tells Kotlin which default arguments to apply. toJson writes every field in a fixed order and
 * rejects a null value.
 */
package com.teldaro.internal.network.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DelayedSurveyHistoryJsonAdapter(moshi: Moshi) : JsonAdapter<DelayedSurveyHistory>() {

    /**
     * selectName returns the position of a key in this list, so the order here fixes the case
     * numbers used in fromJson.
     */
    private val options = JsonReader.Options.of(
        "eid",
        "sid",
        "vid",
        "actions",
        "timestamp"
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "eid"
    )

    private val intAdapter = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "sid"
    )

    private val listOfDelayedSurveyHistoryActionAdapter =
        moshi.adapter<List<DelayedSurveyHistoryAction>>(
            Types.newParameterizedType(
                List::class.java,
                DelayedSurveyHistoryAction::class.java
            ), emptySet(), "actions"
        )

    private val longAdapter = moshi.adapter<Long>(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "timestamp"
    )

    @Volatile
    private var constructorRef: Constructor<DelayedSurveyHistory>? = null

    override fun fromJson(reader: JsonReader): DelayedSurveyHistory {
        var timestamp = 0L
        reader.beginObject()
        // All bits set means every default applies; a bit is cleared when a parameter that has a
        // default is read from the JSON.
        var mask0: Int = -1
        var eid: String? = null
        var sid: Int? = null
        var vid: String? = null
        var actions: List<DelayedSurveyHistoryAction>? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and an explicit JSON null for any known
            // key throws instead of falling back.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    eid = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "eid",
                            "eid",
                            reader
                        )
                }
                1 -> {
                    sid = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "sid",
                            "sid",
                            reader
                        )
                }
                2 -> {
                    vid = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "vid",
                            "vid",
                            reader
                        )
                }
                3 -> {
                    actions = listOfDelayedSurveyHistoryActionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "actions",
                            "actions",
                            reader
                        )
                }
                4 -> {
                    timestamp = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "timestamp",
                            "timestamp",
                            reader
                        )
                    // Clears bit 4 (value 16, since 4294967279 is 2^32 − 17), marking timestamp,
                    // the fifth parameter, as supplied; if the key never appears the bit stays
                    // set, and the constructor ignores the 0L passed below and uses the class's
                    // default.
                    mask0 = mask0 and 4294967279L.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter list ends with an int mask and a marker type, which selects the
        // constructor Kotlin uses to apply default arguments.
        val localConstructor: Constructor<DelayedSurveyHistory>? = this.constructorRef
            ?: DelayedSurveyHistory::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,

                List::class.java,

                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        val localConstructor32 = localConstructor!!
        // eid, sid, vid and actions have no fallback, so a missing key throws here, after the
        // whole object has been consumed; the trailing null fills the marker parameter.
        val result = localConstructor32.newInstance(
            eid ?: throw Util.missingProperty("eid", "eid", reader),
            sid ?: throw Util.missingProperty("sid", "sid", reader),
            vid ?: throw Util.missingProperty("vid", "vid", reader),
            actions ?: throw Util.missingProperty("actions", "actions", reader),

            timestamp,

            mask0,

            null
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: DelayedSurveyHistory?) {
        // Nullable values must be wrapped with nullSafe(), which handles null before this method
        // is reached.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eid")
        stringAdapter.toJson(writer, value?.eid)
        writer.name("sid")
        intAdapter.toJson(writer, value?.sid)
        writer.name("vid")
        stringAdapter.toJson(writer, value?.vid)
        writer.name("actions")
        listOfDelayedSurveyHistoryActionAdapter.toJson(writer, value?.actions)
        writer.name("timestamp")
        longAdapter.toJson(writer, value?.timestamp)
        writer.endObject()
    }

    /**
     * Capacity 42 equals the length of the result: a 21-character prefix, the 20-character class
     * name and the closing parenthesis.
     */
    override fun toString() = buildString(42) {
        append("GeneratedJsonAdapter(").append("DelayedSurveyHistory").append(')')
    }
}
