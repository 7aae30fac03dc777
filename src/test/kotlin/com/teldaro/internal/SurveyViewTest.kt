/*
 * Drives SurveyView inside a real activity under Robolectric and checks what it reports through a
 * recording SurveyCallback. Each test calls start, which sets the theme colour and the callback
 * before handing the view two questions and an end card. Answers are given by clicking buttons on
 * the current page. The main looper's clock is then advanced so that page changes and the delayed
 * close run. The StubServer catches the error report that the view sends for a theme colour it
 * cannot parse.
 */
package com.teldaro.internal

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dorrarix.timesheet.MainActivity
import com.teldaro.internal.network.responses.Details
import com.teldaro.internal.network.responses.EndCard
import com.teldaro.internal.network.responses.Labels
import com.teldaro.internal.network.responses.Option
import com.teldaro.internal.network.responses.Question
import com.teldaro.internal.network.responses.QuestionType
import com.teldaro.internal.ui.views.SurveyView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import res.R
import stubserver.StubServer
import survey.EndCardView
import survey.QuestionView
import survey.SurveyCallback

@RunWith(RobolectricTestRunner::class)
class SurveyViewTest {
    /**
     * Fields initialise in order, so the server runs and teldaro.api.url points at it before the
     * activity and view exist. JUnit makes a new instance, and so a new server, for each test.
     */
    private val server = StubServer.start().also { System.setProperty("teldaro.api.url", it.url) }
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val survey = SurveyView(activity, null).also { activity.setContentView(it) }
    private val host = Host()

    private val questions = listOf(
        Question(null, 11, QuestionType.single, Details("How was your week?", null, null, listOf(Option(1, "Good", "good"), Option(2, "Bad", "bad")), null)),
        Question(null, 12, QuestionType.scale, Details("How busy?", null, Labels("Calm", "Busy"), null, null)),
    )

    @After
    fun tearDown() = server.close()

    class Host : SurveyCallback {
        val closed = mutableListOf<Int?>()
        val answers = mutableListOf<Pair<Int, Any>>()
        val shown = mutableListOf<Int>()

        override fun closeSurvey(questionId: Int?) {
            closed.add(questionId)
        }

        // Returning index + 1 sends the view to the next question. Answering index 1 returns 2,
        // past the list, and the end card follows.
        override fun onQuestionAnswered(index: Int, answer: Any, timestamp: Long): Int {
            answers.add(index to answer)
            return index + 1
        }

        override fun onQuestionShown(questionId: Int) {
            shown.add(questionId)
        }
    }

    /**
     * The callback is set before setUpSurvey, because host.shown already holds 11 right after
     * start.
     */
    private fun start(themeColor: String = "#FF0000FF") {
        survey.themeColor = themeColor
        survey.surveyCallback = host
        survey.setUpSurvey(0, questions, EndCard("Thanks!", "See you next week"))
    }

    /**
     * The current page is taken to be the last child of the page container.
     */
    private fun page() = survey.findViewById<FrameLayout>(R.id.teldaro_page_container).let { it.getChildAt(it.childCount - 1) }

    /**
     * There is one icon per question: the current one is tinted with the theme colour, the rest
     * with teldaro_page_icon_default.
     */
    private fun indicatorColors() = survey.findViewById<LinearLayout>(R.id.teldaro_page_control_container).let { icons ->
        (0 until icons.childCount).map { (icons.getChildAt(it) as ImageView).imageTintList!!.defaultColor }
    }

    /**
     * Searches the current page's views depth-first. first throws if no Button has that exact
     * text, which fails the test.
     */
    private fun click(label: String) = allViews(page()).filterIsInstance<Button>().first { it.text == label }.performClick()

    private fun allViews(view: View): List<View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { allViews(group.getChildAt(it)) } } ?: emptyList())

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun answersMoveThroughTheQuestionsToTheEndCardWhichClosesTheSurvey() {
        start()
        // 0xFF0000FF is a Long literal in Kotlin. toInt gives the ARGB int of "#FF0000FF", which
        // is alpha FF, red 00, green 00 and blue FF.
        val theme = 0xFF0000FF.toInt()
        val default = activity.resources.getColor(R.color.teldaro_page_icon_default, null)
        assertEquals("How was your week?", (page() as QuestionView).findViewById<TextView>(R.id.teldaro_question_text).text)
        assertEquals(listOf(theme, default), indicatorColors())
        assertEquals(listOf(11), host.shown)

        // "Bad" is Option(2, "Bad", "bad"), and the answer recorded is its id, 2, at index 0.
        click("Bad")
        idle(500)
        assertEquals(12, (page() as QuestionView).question!!.name)
        assertEquals(listOf(default, theme), indicatorColors())
        assertEquals(listOf(0 to 2), host.answers)
        assertEquals(listOf(11, 12), host.shown)

        click("4")
        idle(500)
        assertEquals(1 to 4, host.answers.last())
        assertEquals("Thanks!", (page() as EndCardView).findViewById<TextView>(R.id.teldaro_end_card_headline).text)
        assertEquals(View.INVISIBLE, survey.findViewById<View>(R.id.teldaro_page_control_container).visibility)
        // The end card does not close at once. Nothing is closed 500 ms after the last answer, but
        // 1000 ms later closeSurvey has been called with null.
        assertTrue(host.closed.isEmpty())
        idle(1000)
        assertEquals(listOf<Int?>(null), host.closed)
    }

    @Test
    fun theCloseButtonClosesWithTheShownQuestionsId() {
        start()
        val close = survey.findViewById<Button>(R.id.teldaro_close_button)
        // The close button reports the shown question's name, 11, and is disabled afterwards.
        close.performClick()
        assertEquals(listOf<Int?>(11), host.closed)
        assertFalse(close.isEnabled)
    }

    @Test
    fun aThemeColourThatDoesNotParseIsReportedToTheBackend() {
        start(themeColor = "not-a-colour")
        val deadline = System.currentTimeMillis() + 10_000
        // The report arrives asynchronously, so the test polls every 20 ms for up to 10 s. If
        // nothing came, first() throws.
        while (server.errorReports.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val error = server.errorReports.first().getJSONObject("err")
        assertEquals("Unknown color", error.getString("message"))
        assertTrue(error.getString("stack").contains("IllegalArgumentException"))
    }
}
