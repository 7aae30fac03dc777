/*
 * Holds one survey decoded from JSON by a generated Moshi adapter and lets it travel between
 * Android components as a Parcelable. writeToParcel and SurveyCreator.createFromParcel form a pair
 * that must read and write the same fields in the same order. Each nullable number and the end
 * card carry a leading 1/0 presence flag. The question list carries a leading count.
 * hasOnlyKnownRouting separately checks that every question uses a known type and known routing
 * comparators.
 */
package com.teldaro.internal.network.responses

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class Survey(
    val unitId: Int?,
    val vid: String,
    val locale: String?,
    val questions: List<Question>,
    val delay: Int?,
    val surveyId: Int?,
    val responseGroupUid: String?,
    val endCard: EndCard? = null
) : Parcelable {

    /**
     * Returns true only when no question has type QuestionType.other and none of its routing
     * options uses RoutingComparator.other; an empty question list yields true.
     */
    fun hasOnlyKnownRouting(): Boolean {
        return questions.all {
            val isQuestionTypeAllowed = it.type != QuestionType.other

            // A question whose routingOptions is null counts as allowed, through the ?: true
            // fallback.
            val areQuestionConditionsAllowed =
                it.props.routingOptions?.all { conditions ->
                    conditions.comparator != RoutingComparator.other
                } ?: true

            isQuestionTypeAllowed and areQuestionConditionsAllowed
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // A nullable Int is written as flag 1 followed by the value, or as flag 0 alone;
            // createFromParcel reads the flag to decide whether a value follows.
            if (unitId != null) {
                writeInt(1)
                writeInt(unitId)
            } else {
                writeInt(0)
            }
            writeString(vid)
            writeString(locale)
            // The count goes first so the reader knows how many Question records to read back.
            writeInt(questions.size)
            questions.forEach { it.writeToParcel(dest, 0) }
            if (delay != null) {
                writeInt(1)
                writeInt(delay)
            } else {
                writeInt(0)
            }
            if (surveyId != null) {
                writeInt(1)
                writeInt(surveyId)
            } else {
                writeInt(0)
            }
            writeString(responseGroupUid)
            // Same presence-flag scheme as the nullable Ints, so a missing end card costs a single
            // 0.
            if (endCard != null) {
                writeInt(1)
                endCard.writeToParcel(dest, 0)
            } else {
                writeInt(0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Survey?> = SurveyCreator()
    }

    class SurveyCreator : Parcelable.Creator<Survey?> {
        override fun newArray(size: Int): Array<Survey?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): Survey? {
            // Reads must mirror writeToParcel exactly; any reordering shifts every later field
            // onto the wrong bytes.
            val unitId = if (source.readInt() != 0) source.readInt() else null
            val vid = source.readString()
            val locale = source.readString()
            val questionsLength = source.readInt()
            val questionsList = ArrayList<Question>(questionsLength)
            // Runs questionsLength times, for example 3, 2, 1 for three questions; the counter
            // itself is unused, and a count of 0 reads nothing.
            for (i in questionsLength downTo 1) {
                questionsList.add(Question.CREATOR.createFromParcel(source))
            }
            val delay = if (source.readInt() != 0) source.readInt() else null
            val surveyId = if (source.readInt() != 0) source.readInt() else null
            val responseGroupUid = source.readString()
            val endCard =
                if (source.readInt() != 0) EndCard.CREATOR.createFromParcel(source) else null
            return Survey(
                unitId,
                vid!!,
                locale,
                questionsList,
                delay,
                surveyId,
                responseGroupUid,
                endCard
            )
        }
    }
}
