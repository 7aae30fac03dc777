/*
 * Converts Survey to and from JSON through Moshi. The constructor builds one delegate adapter per
 * field type. fromJson matches each object key against options and stores the decoded value in a
 * local. After the object closes, it builds a Survey from those locals. It fails when vid or
 * questions is absent or explicitly null. toJson emits all eight names in a fixed order through
 * the same delegates.
 */
package com.teldaro.internal.network.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class SurveyJsonAdapter(moshi: Moshi) : JsonAdapter<Survey>() {
    /**
     * Each name's position in this list is the index that selectName returns, and fromJson's when
     * branches on that index, so the two orders must stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("unitId", "vid", "locale",
            "questions", "delay", "surveyId", "responseGroupUid", "endCard")

    /**
     * This single adapter serves unitId, delay and surveyId alike.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "unitId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "vid")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "locale")

    private val listOfQuestionAdapter: JsonAdapter<List<Question>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Question::class.java),
            emptySet(), "questions")

    private val nullableEndCardAdapter: JsonAdapter<EndCard?> = moshi.adapter(EndCard::class.java,
            emptySet(), "endCard")

    /**
     * Every local starts as null, so a key absent from the JSON leaves its field null.
     */
    override fun fromJson(reader: JsonReader): Survey {
        var unitId: Int? = null
        var vid: String? = null
        var locale: String? = null
        var questions: List<Question>? = null
        var delay: Int? = null
        var surveyId: Int? = null
        var responseGroupUid: String? = null
        var endCard: EndCard? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the matching index into options, or -1 when the key is not listed.
            when (reader.selectName(options)) {
                0 -> unitId = nullableIntAdapter.fromJson(reader)
                // An explicit JSON null for vid fails here with unexpectedNull; an absent vid key
                // is caught later with missingProperty.
                1 -> vid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vid",
                        "vid", reader)
                2 -> locale = nullableStringAdapter.fromJson(reader)
                3 -> questions = listOfQuestionAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("questions", "questions", reader)
                4 -> delay = nullableIntAdapter.fromJson(reader)
                5 -> surveyId = nullableIntAdapter.fromJson(reader)
                6 -> responseGroupUid = nullableStringAdapter.fromJson(reader)
                7 -> endCard = nullableEndCardAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key repeats, its last value wins because each branch simply overwrites the local.
        return Survey(
                unitId = unitId,
                vid = vid ?: throw Util.missingProperty("vid", "vid", reader),
                locale = locale,
                questions = questions ?: throw Util.missingProperty("questions", "questions",
                        reader),
                delay = delay,
                surveyId = surveyId,
                responseGroupUid = responseGroupUid,
                endCard = endCard)
    }

    override fun toJson(writer: JsonWriter, value: Survey?) {
        // A null Survey is rejected outright; callers wanting null output must wrap the adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // Names are written in the same order as options, one delegate call per field.
        writer.beginObject()
        writer.name("unitId")
        nullableIntAdapter.toJson(writer, value.unitId)
        writer.name("vid")
        stringAdapter.toJson(writer, value.vid)
        writer.name("locale")
        nullableStringAdapter.toJson(writer, value.locale)
        writer.name("questions")
        listOfQuestionAdapter.toJson(writer, value.questions)
        writer.name("delay")
        nullableIntAdapter.toJson(writer, value.delay)
        writer.name("surveyId")
        nullableIntAdapter.toJson(writer, value.surveyId)
        writer.name("responseGroupUid")
        nullableStringAdapter.toJson(writer, value.responseGroupUid)
        writer.name("endCard")
        nullableEndCardAdapter.toJson(writer, value.endCard)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Survey)"
    }
}
