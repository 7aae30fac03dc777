/*
 * Converts DelayedSurveyHistoryAction to and from JSON with the keys qid, isNew, action and
 * timestamp. Reading accepts the keys in any order and skips unknown ones. It then calls the
 * reflected default-argument constructor with a mask, so a missing timestamp falls back to the
 * class default. A missing or null isNew or action raises JsonDataException, while qid may be null
 * or absent. Writing emits all four keys in a fixed order.
 */
package com.teldaro.internal.network.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

internal class DelayedSurveyHistoryActionJsonAdapter(moshi: Moshi) : JsonAdapter<DelayedSurveyHistoryAction>() {

    @Volatile
    private var constructorRef: Constructor<DelayedSurveyHistoryAction>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("qid", "isNew", "action", "timestamp")

    /**
     * The boxed Int type lets the adapter return null; unlike the other fields, qid is never
     * checked for null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf<Annotation>(), "qid")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf<Annotation>(), "isNew")

    private val surveyHistoryActionAdapter: JsonAdapter<SurveyHistoryAction> = moshi.adapter(SurveyHistoryAction::class.java, setOf<Annotation>(), "action")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, setOf<Annotation>(), "timestamp")

    override fun fromJson(reader: JsonReader): DelayedSurveyHistoryAction {
        var qid: Int? = null
        var isNew: Boolean? = null
        var action: SurveyHistoryAction? = null
        // This value is ignored unless bit 3 is cleared, because otherwise the constructor
        // substitutes the default time.
        var timestamp: Long? = 0L
        // Bits follow parameter positions: qid is 0, isNew 1, action 2 and timestamp 3. Only
        // timestamp has a default, so bit 3 is the only bit the constructor reads.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    qid = nullableIntAdapter.fromJson(reader)
                }
                1 -> {
                    isNew = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isNew", "isNew", reader)
                }
                2 -> {
                    action = surveyHistoryActionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
                }
                3 -> {
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    // Timestamp was present, so the constructor must not use its default.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A nullable qid needs the boxed Integer parameter type, while isNew and timestamp use
        // primitives; any mismatch makes getDeclaredConstructor throw NoSuchMethodException.
        val localConstructor: Constructor<DelayedSurveyHistoryAction> = this.constructorRef
                ?: DelayedSurveyHistoryAction::class.java.getDeclaredConstructor(
                        Int::class.javaObjectType,
                        Boolean::class.javaPrimitiveType,
                        SurveyHistoryAction::class.java,
                        Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // Example: a timestamp key turns the mask from -1 into -9, so the read value is used;
        // without that key, the default time replaces the 0 placeholder.
        return localConstructor.newInstance(
                qid,
                isNew ?: throw Util.missingProperty("isNew", "isNew", reader),
                action ?: throw Util.missingProperty("action", "action", reader),
                timestamp,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, action: DelayedSurveyHistoryAction?) {
        Objects.requireNonNull(action, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("qid")
        nullableIntAdapter.toJson(writer, action!!.qid)
        writer.name("isNew")
        booleanAdapter.toJson(writer, action.isNew)
        writer.name("action")
        surveyHistoryActionAdapter.toJson(writer, action.action)
        writer.name("timestamp")
        longAdapter.toJson(writer, action.timestamp)
        writer.endObject()
    }

    /**
     * Capacity 48 is exact: a 21-character prefix, the 26-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String =
            StringBuilder(48).run {
                append("GeneratedJsonAdapter(").append("DelayedSurveyHistoryAction").append(')')
                toString()
            }
}
