/*
 * Reads and writes a QueueableSurveyHistory as a JSON object with "surveyHistory" and
 * "requestMetadata". Nested values are delegated to adapters looked up once from the given Moshi
 * instance and kept in fields. Parsing gathers each value into a nullable local as its key is
 * matched, then checks that both are present after the object closes. Serialisation emits
 * surveyHistory first and requestMetadata second.
 */
package com.teldaro.internal.network.delayed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.teldaro.internal.network.requests.SurveyHistory

/**
 * ```
 * // A [JsonAdapter] for [QueueableSurveyHistory].
 * ```
 **/
class QueueableSurveyHistoryJsonAdapter(moshi: Moshi) : JsonAdapter<QueueableSurveyHistory>() {

    /**
     * Presizes the builder to 44, the exact label length: 21 for the prefix, 22 for
     * "QueueableSurveyHistory" and 1 for ')'.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("QueueableSurveyHistory").append(')')
    }

    /**
     * selectName returns 0 for "surveyHistory", 1 for "requestMetadata" and -1 for any other name,
     * which decides the branch taken in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("surveyHistory", "requestMetadata")

    private val surveyHistoryAdapter: JsonAdapter<SurveyHistory> =
        moshi.adapter(SurveyHistory::class.java, emptySet(), "surveyHistory")

    private val requestMetadataAdapter: JsonAdapter<RequestMetadata> =
        moshi.adapter(RequestMetadata::class.java, emptySet(), "requestMetadata")

    override fun fromJson(reader: JsonReader): QueueableSurveyHistory {
        var surveyHistory: SurveyHistory? = null
        var requestMetadata: RequestMetadata? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null value fails immediately through unexpectedNull rather than
                // waiting for the missing-property check.
                0 -> surveyHistory = surveyHistoryAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("surveyHistory", "surveyHistory", reader)
                1 -> requestMetadata = requestMetadataAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("requestMetadata", "requestMetadata", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Extra keys are tolerated: the name and its entire value are consumed so the
                    // loop can continue with the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each elvis throws only when its key was absent from the input, because explicit nulls
        // were already rejected inside the loop.
        return QueueableSurveyHistory(
            surveyHistory ?: throw Util.missingProperty("surveyHistory", "surveyHistory", reader),
            requestMetadata ?: throw Util.missingProperty("requestMetadata", "requestMetadata", reader)
        )
    }

    /**
     * A null item throws NullPointerException; wrapping this adapter with nullSafe() writes JSON
     * null instead.
     */
    override fun toJson(writer: JsonWriter, value: QueueableSurveyHistory?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("surveyHistory")
        surveyHistoryAdapter.toJson(writer, value.surveyHistory)
        writer.name("requestMetadata")
        requestMetadataAdapter.toJson(writer, value.requestMetadata)
        writer.endObject()
    }

}
