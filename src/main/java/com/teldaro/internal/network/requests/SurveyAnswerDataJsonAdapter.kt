package com.teldaro.internal.network.requests

import ag.e0_2

import rd.f_2
import rd.k_2
import rd.p_2
import rd.s_2

import sd.b_2

class SurveyAnswerDataJsonAdapter(
    moshi: s_2
) : f_2<SurveyAnswerData>() {
    /**
     * Branch numbers in c() follow this name order, so a change here must be matched there.
     */
    private val options: k_2.a_2 = k_2.a_2.a("seenAt",
        "answeredAt", "questionId", "value")

    private val longAdapter: f_2<Long> = moshi.f(Long::class.java, e0_2.b(),
       "seenAt")

    private val nullableLongAdapter: f_2<Long?> = moshi.f(
      Long::class.javaObjectType, e0_2.b(), "answeredAt")

    private val intAdapter: f_2<Int> = moshi.f(Int::class.java, e0_2.b(),
      "questionId")

    private val nullableAnyAdapter: f_2<Any?> = moshi.f(Any::class.java,
      e0_2.b(), "value")

    override fun c(reader: k_2): SurveyAnswerData {
        var seenAt: Long? = null
        var answeredAt: Long? = null
        var questionId: Int? = null
        var value: Any? = null

        reader.b()
        while (reader.h()) {
            when (reader.C(options)) {
                -1 -> {
                    reader.G()
                    reader.I()
                }
                // A JSON null for seenAt or questionId throws here. A missing key throws after the
                // loop instead.
                0 -> seenAt = longAdapter.c(reader) ?: throw b_2.t("seenAt", "seenAt", reader)
                // answeredAt and value accept null, so an explicit null and an absent key both
                // leave them null.
                1 -> answeredAt = nullableLongAdapter.c(reader)
                2 -> questionId = intAdapter.c(reader) ?: throw b_2.t("questionId", "questionId", reader)
                3 -> value = nullableAnyAdapter.c(reader)
            }
        }
        reader.e()
        return SurveyAnswerData(
            seenAt = seenAt ?: throw b_2.l("seenAt", "seenAt", reader),
            answeredAt = answeredAt,
            questionId = questionId ?: throw b_2.l("questionId", "questionId", reader),
            value = value
        )
    }

    override fun j(writer: p_2, value: SurveyAnswerData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        // Keys are written in the same order as options.
        writer.l("seenAt")
        longAdapter.j(writer,
          value.seenAt
        )

        writer.l("answeredAt")
        nullableLongAdapter.j(writer,
          value.answeredAt
        )

        writer.l("questionId")
        intAdapter.j(writer,
          value.questionId
        )

        writer.l("value")
        nullableAnyAdapter.j(writer,
          value.value
        )

        writer.g()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "SurveyAnswerData" + ")"

}
