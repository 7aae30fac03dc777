/*
 * Drives a SurveyView inside a started MainActivity. The host callback prints each event, and
 * onQuestionAnswered returns the next index. The survey is set up with a single-choice question, a
 * scale question and an end card. The test then taps one button per page by its text, printing the
 * visible texts before each tap and once more after the last.
 */
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import res.R
import survey.SurveyCallback

/**
 * A host screen shows a survey of two questions and an end card, and a person answers it.
 * Run: mvn -q test -Dtest=SurveyExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class SurveyExample {
    @Test
    fun run() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val survey = SurveyView(activity, null)
        activity.setContentView(survey)
        survey.surveyCallback = object : SurveyCallback {
            override fun closeSurvey(questionId: Int?) = println("Host: close the survey (question $questionId)")
            override fun onQuestionShown(questionId: Int) = println("Host: question $questionId shown")
            override fun onQuestionAnswered(index: Int, answer: Any, timestamp: Long): Int {
                println("Host: question at $index answered with $answer")
                // Returns index plus one, so answering the question at index 0 returns 1.
                return index + 1
            }
        }
        survey.setUpSurvey(
            0,
            listOf(
                Question(null, 1, QuestionType.single, Details("Did you log all your hours this week?", null, null, listOf(Option(1, "Yes", "yes"), Option(2, "No", "no")), null)),
                Question(null, 2, QuestionType.scale, Details("How easy was it?", null, Labels("Hard", "Easy"), null, null)),
            ),
            EndCard("Thank you!", "Your answers help us improve.")
        )
        // The lambda is evaluated anew at each use and takes the container's last child, so every
        // read sees the container as it stands after the latest tap.
        val page = { survey.findViewById<FrameLayout>(R.id.teldaro_page_container).let { it.getChildAt(it.childCount - 1) } }
        for (answer in listOf("Yes", "5")) {
            println("Screen: " + texts(page()).joinToString(" | "))
            // first throws NoSuchElementException if no button on the page has exactly this text.
            buttons(page()).first { it.text == answer }.performClick()
            println("Person taps: $answer")
            // Runs the main-looper tasks due within the next 500 ms, so work posted by the click
            // runs before the next page is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        println("Screen: " + texts(page()).joinToString(" | "))
        // Lets main-looper work due within a second after the end card runs before the test ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
    }

    /**
     * Depth-first and pre-order: the view itself, then each child's subtree in child order; a view
     * that is not a ViewGroup yields only itself.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun buttons(view: View) = views(view).filterIsInstance<Button>()

    /**
     * Button extends TextView, so button labels count among the texts too.
     */
    private fun texts(view: View) = views(view).filterIsInstance<TextView>().filter { it.visibility == View.VISIBLE && it.text.isNotEmpty() }.map { it.text }
}
