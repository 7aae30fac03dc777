/*
 * Reads and writes SurveyAnswerData as a JSON object. fromJson stores each recognized name in a
 * nullable local and builds the object only after endObject. Because of this, field order in the
 * input does not matter, and a repeated name keeps its last value.
 */
package com.teldaro.internal.network.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class SurveyAnswerDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SurveyAnswerData>() {
    /**
     * Branch numbers in fromJson() follow this name order, so a change here must be matched there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("seenAt",
        "answeredAt", "questionId", "value")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
       "seenAt")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
      Long::class.javaObjectType, emptySet(), "answeredAt")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "questionId")

    /**
     * Moshi's Any adapter reads untyped JSON into maps, lists, strings, booleans or Doubles, so an
     * answer written as 3 comes back as 3.0.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java,
      emptySet(), "value")

    override fun fromJson(reader: JsonReader): SurveyAnswerData {
        var seenAt: Long? = null
        var answeredAt: Long? = null
        var questionId: Int? = null
        var value: Any? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the name's index in options, or -1 for any other name; unknown
            // names are skipped together with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for seenAt or questionId fails here rather than reaching the
                // constructor.
                0 -> seenAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seenAt", "seenAt", reader)
                // An absent answeredAt and an explicit null both end up as null.
                1 -> answeredAt = nullableLongAdapter.fromJson(reader)
                2 -> questionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questionId", "questionId", reader)
                3 -> value = nullableAnyAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required fields are checked only here, so a missing seenAt or questionId throws after
        // the whole object has been consumed.
        return SurveyAnswerData(
            seenAt = seenAt ?: throw Util.missingProperty("seenAt", "seenAt", reader),
            answeredAt = answeredAt,
            questionId = questionId ?: throw Util.missingProperty("questionId", "questionId", reader),
            value = value
        )
    }

    override fun toJson(writer: JsonWriter, value: SurveyAnswerData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("seenAt")
        longAdapter.toJson(writer,
          value.seenAt
        )

        writer.name("answeredAt")
        nullableLongAdapter.toJson(writer,
          value.answeredAt
        )

        writer.name("questionId")
        intAdapter.toJson(writer,
          value.questionId
        )

        writer.name("value")
        // The Any adapter picks its serializer from the runtime class of the stored object,
        // whatever type the value holds.
        nullableAnyAdapter.toJson(writer,
          value.value
        )

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "SurveyAnswerData" + ")"

}
