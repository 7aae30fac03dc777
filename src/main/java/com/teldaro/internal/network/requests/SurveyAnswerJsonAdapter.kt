package com.teldaro.internal.network.requests

import ag.e0_2

import rd.f_2
import rd.k_2
import rd.p_2
import rd.s_2
import rd.u_2

import sd.b_2

import time.TimeProvider

class SurveyAnswerJsonAdapter(
    moshi: s_2
) : f_2<SurveyAnswer>() {
    /**
     * Branch numbers in c() follow this name order, so a change here must be matched there.
     */
    private val options: k_2.a_2 = k_2.a_2.a(
      "responses", "meta", "completedAt", "responseGroupUid")

    private val listOfSurveyAnswerDataAdapter: f_2<List<SurveyAnswerData>>
      = moshi.f(u_2.j(List::class.java, SurveyAnswerData::class.java),
      e0_2.b(), "responses")

    private val metadataAdapter: f_2<Metadata> = moshi.f(Metadata::class.java,
      e0_2.b(), "meta")

    private val longAdapter: f_2<Long> = moshi.f(Long::class.java, e0_2.b(),
      "completedAt")

    private val stringAdapter: f_2<String> = moshi.f(String::class.java,
      e0_2.b(), "responseGroupUid")

    override fun c(reader: k_2): SurveyAnswer {
        var responses: List<SurveyAnswerData>? = null
        var meta: Metadata? = null
        var completedAt: Long? = null
        var responseGroupUid: String? = null

        reader.b()
        while (reader.h()) {
            when (reader.C(options)) {
                -1 -> {
                    reader.G()
                    reader.I()
                }
                // responses and responseGroupUid have no default. A null throws here, and an
                // absent key throws after the loop.
                0 -> responses = listOfSurveyAnswerDataAdapter.c(reader) ?: throw b_2.t(
                  "responses", "responses", reader)

                // An explicit null for meta or completedAt throws, unlike the constructor
                // defaults. Only an absent key falls back to a default.
                1 -> meta = metadataAdapter.c(reader) ?: throw b_2.t("meta", "meta", reader)

                2 -> completedAt =
                  longAdapter.c(reader) ?: throw b_2.t("completedAt", "completedAt",
                  reader)

                3 -> responseGroupUid =
                  stringAdapter.c(reader) ?: throw b_2.t("responseGroupUid",
                  "responseGroupUid", reader)

            }
        }
        reader.e()
        // Absent optional fields take the same defaults as the SurveyAnswer constructor.
        return SurveyAnswer(
            responses = responses ?: throw b_2.l("responses", "responses", reader),
            meta = meta ?: Metadata(),
            completedAt = completedAt ?: TimeProvider.now(),
            responseGroupUid = responseGroupUid ?: throw b_2.l("responseGroupUid",
              "responseGroupUid", reader)
        )
    }

    override fun j(writer: p_2, value: SurveyAnswer?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.l("responses")
        listOfSurveyAnswerDataAdapter.j(writer,
          value.responses
        )

        writer.l("meta")
        metadataAdapter.j(writer,
          value.meta
        )

        // completedAt is always written, so a time filled in by TimeProvider.now() on reading is
        // written out as a fixed value.
        writer.l("completedAt")
        longAdapter.j(writer,
          value.completedAt
        )

        writer.l("responseGroupUid")
        stringAdapter.j(writer,
          value.responseGroupUid
        )

        writer.g()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "SurveyAnswer" + ")"
}
