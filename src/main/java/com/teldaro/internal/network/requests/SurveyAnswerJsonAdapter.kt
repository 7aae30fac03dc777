/*
 * Reads and writes SurveyAnswer as a JSON object, with the same read-then-build pattern as the
 * SurveyAnswerData adapter. Names are matched through options and unknown ones are skipped. Values
 * land in nullable locals that are checked only after endObject. responses and responseGroupUid
 * must be present, while meta and completedAt may be absent; any of the four given as JSON null is
 * rejected.
 */
package com.teldaro.internal.network.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import time.TimeProvider

class SurveyAnswerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SurveyAnswer>() {
    /**
     * Branch numbers in fromJson() follow this name order, so a change here must be matched there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
      "responses", "meta", "completedAt", "responseGroupUid")

    /**
     * Elements are read and written by whatever adapter this Moshi instance returns for
     * SurveyAnswerData.
     */
    private val listOfSurveyAnswerDataAdapter: JsonAdapter<List<SurveyAnswerData>>
      = moshi.adapter(Types.newParameterizedType(List::class.java, SurveyAnswerData::class.java),
      emptySet(), "responses")

    private val metadataAdapter: JsonAdapter<Metadata> = moshi.adapter(Metadata::class.java,
      emptySet(), "meta")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "completedAt")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "responseGroupUid")

    override fun fromJson(reader: JsonReader): SurveyAnswer {
        var responses: List<SurveyAnswerData>? = null
        var meta: Metadata? = null
        var completedAt: Long? = null
        var responseGroupUid: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null responses value throws; an empty array is accepted and gives an empty
                // list.
                0 -> responses = listOfSurveyAnswerDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "responses", "responses", reader)

                // A meta given as JSON null throws here, whereas a missing meta falls back to
                // Metadata() below.
                1 -> meta = metadataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "meta", reader)

                // A missing completedAt becomes the time this JSON is read: parsing
                // {"responses":[],"responseGroupUid":"a"} yields completedAt equal to
                // TimeProvider.now() at that moment.
                2 -> completedAt =
                  longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completedAt", "completedAt",
                  reader)

                3 -> responseGroupUid =
                  stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("responseGroupUid",
                  "responseGroupUid", reader)

            }
        }
        reader.endObject()
        // Absent optional fields take the same defaults as the SurveyAnswer constructor.
        return SurveyAnswer(
            responses = responses ?: throw Util.missingProperty("responses", "responses", reader),
            meta = meta ?: Metadata(),
            completedAt = completedAt ?: TimeProvider.now(),
            responseGroupUid = responseGroupUid ?: throw Util.missingProperty("responseGroupUid",
              "responseGroupUid", reader)
        )
    }

    /**
     * All four names are written every time, so defaults filled in during reading, such as a
     * read-time completedAt, are sent back out as real values.
     */
    override fun toJson(writer: JsonWriter, value: SurveyAnswer?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responses")
        listOfSurveyAnswerDataAdapter.toJson(writer,
          value.responses
        )

        writer.name("meta")
        metadataAdapter.toJson(writer,
          value.meta
        )

        writer.name("completedAt")
        longAdapter.toJson(writer,
          value.completedAt
        )

        writer.name("responseGroupUid")
        stringAdapter.toJson(writer,
          value.responseGroupUid
        )

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "SurveyAnswer" + ")"
}
