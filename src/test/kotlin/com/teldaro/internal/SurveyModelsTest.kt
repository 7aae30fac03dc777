/*
 * Tests the survey response models and the error report model by their behaviour.
 * RoutingOption.matches is tried with every comparator, with an unknown one and with none. A
 * Survey and a RecordError each go through a JSON round trip and a Parcel round trip, and each
 * must come back equal to what went in.
 */
package com.teldaro.internal

import android.os.Parcel
import com.squareup.moshi.Moshi
import com.teldaro.internal.network.requests.Metadata
import com.teldaro.internal.network.requests.RecordError
import com.teldaro.internal.network.requests.RecordErrorDetails
import com.teldaro.internal.network.responses.RoutingComparator
import com.teldaro.internal.network.responses.RoutingOption
import com.teldaro.internal.network.responses.Survey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SurveyModelsTest {
    private val moshi = Moshi.Builder().build()

    /**
     * The JSON has null fields (delay, and the second question's unit), a routing rule, scale
     * labels and an end card, so each of those parts has to survive both round trips.
     */
    private val surveyJson = """
        {"unitId":3,"vid":"v-1","locale":"en","delay":null,"surveyId":9,"responseGroupUid":"g",
         "questions":[
           {"unit":1,"name":11,"type":"single","props":{"message":"How was your week?","introText":"Hi",
             "options":[{"id":1,"label":"Good","value":"good"}],
             "routingOptions":[{"comparator":"EQUALS","value":1,"target":12}]}},
           {"unit":null,"name":12,"type":"scale","props":{"message":"How busy?","labels":{"left":"Calm","right":"Busy"},
             "properties":{"captionText":"c","buttonText":"b","openTextPlaceholder":"p"}}}],
         "endCard":{"headline":"Thanks!"}}
    """

    /**
     * Rewinds to position 0 so that read starts at the first byte written. The parcel is recycled
     * only after read has returned its result.
     */
    private fun <T> throughParcel(value: android.os.Parcelable, read: (Parcel) -> T): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return read(parcel).also { parcel.recycle() }
    }

    @Test
    fun routingOptionsMatchByTheirComparator() {
        fun matches(comparator: RoutingComparator?, value: Any, answer: Any) = RoutingOption(comparator, value, 0).matches(answer)
        assertTrue(matches(RoutingComparator.ALL, 1, "anything"))
        // The option value is a Double and the answer an Int. These cases pin down that 2 matches
        // 2.7 under EQUALS, while 3 does not match 2.0.
        assertTrue(matches(RoutingComparator.EQUALS, 2.7, 2))
        assertFalse(matches(RoutingComparator.EQUALS, 2.0, 3))
        assertTrue(matches(RoutingComparator.NOT_EQUALS, "a", "b"))
        assertTrue(matches(RoutingComparator.GREATER_THAN, 2.0, 3))
        assertFalse(matches(RoutingComparator.GREATER_THAN, 3.0, 3))
        assertTrue(matches(RoutingComparator.GREATER_EQUAL, 3.0, 3))
        assertTrue(matches(RoutingComparator.LESS_THAN, 3.0, 2))
        assertTrue(matches(RoutingComparator.LESS_EQUAL, 3.0, 3))
        assertFalse(matches(RoutingComparator.LESS_EQUAL, 3.0, 2.5))
        // An unknown comparator and a missing one give no match, even when the values are equal.
        assertFalse(matches(RoutingComparator.other, 1, 1))
        assertFalse(matches(null, 1, 1))
    }

    @Test
    fun aSurveyReadsFromJsonAndGoesThroughAParcel() {
        val survey = moshi.adapter(Survey::class.java).fromJson(surveyJson)!!
        assertEquals("How busy?", survey.questions[1].props.message)
        assertEquals(RoutingComparator.EQUALS, survey.questions[0].props.routingOptions!![0].comparator)
        assertTrue(survey.hasOnlyKnownRouting())
        // Passing here means writing to JSON neither loses nor changes a field, since Survey is
        // compared by value.
        assertEquals(survey, moshi.adapter(Survey::class.java).fromJson(moshi.adapter(Survey::class.java).toJson(survey)))

        assertEquals(survey, throughParcel(survey) { Survey.CREATOR.createFromParcel(it) })

        // The copy keeps only the first question, with its EQUALS rule but with its type set to
        // QuestionType.other. hasOnlyKnownRouting must then be false.
        val unknown = survey.copy(questions = listOf(survey.questions[0].copy(type = com.teldaro.internal.network.responses.QuestionType.other)))
        assertFalse(unknown.hasOnlyKnownRouting())
    }

    @Test
    fun anErrorReportGoesThroughJsonAndAParcel() {
        val error = RecordError("env", "v-1", "agent", RecordErrorDetails("boom", "stack"), Metadata(pageName = "survey"))
        val adapter = moshi.adapter(RecordError::class.java)
        assertEquals(error, adapter.fromJson(adapter.toJson(error)))
        assertEquals(error, throughParcel(error) { RecordError.CREATOR.createFromParcel(it) })
    }
}
