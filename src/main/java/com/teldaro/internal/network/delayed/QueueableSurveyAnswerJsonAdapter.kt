/*
 * Converts a QueueableSurveyAnswer to and from a JSON object that has the keys "surveyAnswer" and
 * "requestMetadata". Each nested value goes to an adapter taken from the Moshi instance passed to
 * the constructor. fromJson matches keys through the precomputed options, so key order in the
 * input does not matter, and it builds the result only after the closing brace, once both values
 * are known. toJson writes the two keys in a fixed order and rejects a null item.
 */
package com.teldaro.internal.network.delayed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.teldaro.internal.network.requests.SurveyAnswer

/**
 * ```
 * // A [JsonAdapter] for [QueueableSurveyAnswer].
 * ```
 **/
internal class QueueableSurveyAnswerJsonAdapter(moshi: Moshi) : JsonAdapter<QueueableSurveyAnswer>() {

    /**
     * The capacity 43 is the exact length of the label: 21 characters for "GeneratedJsonAdapter(",
     * 21 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("QueueableSurveyAnswer").append(')')
    }

    /**
     * The position of each name is the index selectName returns, so 0 and 1 are the branches in
     * fromJson; reordering the names would make each adapter read the other key's value.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("surveyAnswer", "requestMetadata")

    private val surveyAnswerAdapter: JsonAdapter<SurveyAnswer> =
        moshi.adapter(SurveyAnswer::class.java, emptySet(), "surveyAnswer")

    private val requestMetadataAdapter: JsonAdapter<RequestMetadata> =
        moshi.adapter(RequestMetadata::class.java, emptySet(), "requestMetadata")

    override fun fromJson(reader: JsonReader): QueueableSurveyAnswer {
        var surveyAnswer: SurveyAnswer? = null
        var requestMetadata: RequestMetadata? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a known key throws here instead of being stored; if a
                // key appears twice, the later value overwrites the earlier one.
                0 -> surveyAnswer = surveyAnswerAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("surveyAnswer", "surveyAnswer", reader)
                1 -> requestMetadata = requestMetadataAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("requestMetadata", "requestMetadata", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName must come before skipValue so the reader drops both the
                    // unrecognised key and its whole value, including nested objects or arrays,
                    // and lands on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local variable null, and the matching
        // missingProperty call throws with that key's name.
        return QueueableSurveyAnswer(
            surveyAnswer ?: throw Util.missingProperty("surveyAnswer", "surveyAnswer", reader),
            requestMetadata ?: throw Util.missingProperty("requestMetadata", "requestMetadata", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: QueueableSurveyAnswer?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("surveyAnswer")
        surveyAnswerAdapter.toJson(writer, value.surveyAnswer)
        writer.name("requestMetadata")
        requestMetadataAdapter.toJson(writer, value.requestMetadata)
        writer.endObject()
    }

}
