/*
 * Drives a paged survey. setUpSurvey stores the questions, adds one page indicator per question
 * and shows the starting page. Each page is a QuestionView for an index inside questions, or an
 * EndCardView for any other index when an end card exists; otherwise the survey is closed. Each
 * answer comes back through onSurveyResponse, which asks surveyCallback for the next index and
 * fades to that page. Showing the end card hides the controls and schedules CloseSurveyTask one
 * second later.
 */
package com.teldaro.internal.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.google.android.material.button.MaterialButton
import com.teldaro.internal.network.responses.EndCard
import com.teldaro.internal.network.responses.Question

import reporting.RequestSender

import survey.BaseSurveyView
import survey.EndCardView
import survey.QuestionCallback
import survey.QuestionView
import survey.SurveyCallback

import analytics.Analytics
import analytics.SurveyEvent

import res.R

import java.lang.ref.WeakReference

internal class SurveyView(context: Context, attrs: AttributeSet?):
    BaseSurveyView(context, attrs),
    QuestionCallback {

    /**
     * Parsed with Color.parseColor each time a tint is applied; an invalid value is reported
     * through RequestSender rather than thrown. Each child page gets its own copy when it is
     * created.
     */
    var themeColor: String = defaultThemeColor()

    override fun getRootLayoutToInflate() = R.layout.teldaro_survey_view

    var surveyCallback: SurveyCallback? = null
    private var questions = emptyList<Question>()
    private var endCard: EndCard? = null
    private var currentView: View? = null
    /**
     * Used when surveyCallback is null; -1 is never in questions.indices, so the end card is
     * shown, or the survey is closed if there is none.
     */
    private val defaultQuestionIndex: Int = -1

    override fun setUpCloseButton(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // The button disables itself on the first tap. A close is reported only while the page is
        // a QuestionView, and it passes that question's name.
        findViewById<MaterialButton>(R.id.teldaro_close_button).setOnClickListener { view ->
            view.isEnabled = false
            (currentView as? QuestionView)?.let {
                surveyCallback?.closeSurvey(it.question?.name)
            }
        }
    }

    fun setUpSurvey(startingPageIndex: Int, questions: List<Question>, endCard: EndCard?) {
        // Must run before displayPage, so that setQuestionIndex finds the indicators and the
        // question range.
        setQuestions(questions)
        this.endCard = endCard
        displayPage(startingPageIndex, currentView, questions, endCard)
    }

    override fun onSurveyResponse(answer: Any, timestamp: Long) {
        // For example, with 3 questions, answering index 0 and getting back 1 fades to question 1,
        // while getting back 3 shows the end card.
        displayPage(surveyCallback?.onQuestionAnswered(questionIndex, answer, timestamp) ?: defaultQuestionIndex, currentView, questions, endCard)
    }

    private var questionIndex = 0
    private val pageIcons = mutableListOf<ImageView>()
    /**
     * Lazy, so the color is read from resources the first time an indicator is tinted rather than
     * during construction.
     */
    private val defaultPageIconColorLazy = lazy {
        resources.getColor(R.color.teldaro_page_icon_default)
    }
    private val defaultPageIconColor by defaultPageIconColorLazy

    private fun displayPage(index: Int, currentView: View?, questions: List<Question>, endCard: EndCard?) {
        setQuestionIndex(index)
        // currentView is null only for the first page, which is shown without a fade.
        if (currentView == null) {
            showPage(index, questions, endCard)
        } else {
            transitionToPage(index, currentView, questions, endCard)
        }
    }

    private fun setQuestionIndex(index: Int) {
        // Stored even when out of range, for example on the end card; the indicators then keep
        // their previous tints.
        questionIndex = index
        if (index in questions.indices) {
            // Resets every icon, then highlights one. With 4 questions and index 2, icons 0, 1 and
            // 3 are default and icon 2 uses the theme color. If parsing fails, all icons stay
            // default.
            pageIcons.map { it.imageTintList = ColorStateList.valueOf(defaultPageIconColor) }
            try {
                pageIcons[index].imageTintList = ColorStateList.valueOf(Color.parseColor(themeColor))
            } catch (e: Exception){
                RequestSender().sendException(e)
            }
        }
    }

    private fun setQuestions(questions: List<Question>) {
        this.questions = questions
        addPageIndicators(questions)
        refreshLayout()
    }

    private fun addPageIndicators(questions: List<Question>) {
        // For an empty list the range 1..0 is empty, so no icons are added. The first icon starts
        // highlighted, and setQuestionIndex corrects this for other starting pages.
        for (i in 1..questions.size) {
            val pageIcon = ImageView(context)
            pageIcon.setImageDrawable(context.getDrawable(R.drawable.teldaro_page_indicator))
            if (i == 1) {
                try {
                    pageIcon.imageTintList = ColorStateList.valueOf(Color.parseColor(themeColor))
                } catch (e: Exception){
                    RequestSender().sendException(e)
                }
            } else {
                pageIcon.imageTintList = ColorStateList.valueOf(defaultPageIconColor)
            }
            pageIcons.add(pageIcon)
            findViewById<LinearLayout>(R.id.teldaro_page_control_container).addView(pageIcon)
        }
    }

    private fun transitionToPage(index: Int, currentView: View, questions: List<Question>, endCard: EndCard?) {
        (currentView as? QuestionView)?.let {
            // Detached so that the outgoing page's responses no longer reach onSurveyResponse
            // during the fade.
            it.questionCallback = null
        }
        currentView
            .animate()
            .alpha(0f)
            .setDuration(200L)
            .withEndAction {
                currentView.visibility = View.GONE
                showPage(index, questions, endCard)
                // These unqualified calls act on the SurveyView itself: it is made transparent and
                // faded back in over 200 ms after a 200 ms delay.
                alpha = 0F
                visibility = View.VISIBLE
                animate()
                    .alpha(1F)
                    .setDuration(200L)
                    .setStartDelay(200L)
                    .start()
            }.start()
    }

    /**
     * Returns the page that was added, or null when the survey was closed instead.
     */
    private fun showPage(index: Int, questions: List<Question>, endCard: EndCard?): View? {

        fun createViewForPageIndex(index: Int, endCard: EndCard?): BaseSurveyView? =
            if (index in questions.indices) QuestionView(context).apply {
                questionCallback = this@SurveyView
                themeColor = this@SurveyView.themeColor
                question = questions[index]
            } else {
                endCard?.let {
                    EndCardView(context).apply {
                        themeColor = this@SurveyView.themeColor
                        this.endCard = it
                    }
                }
            }

        val currentPage = createViewForPageIndex(index, endCard)
        // A null page means the index is past the last question and there is no end card.
        if (currentPage == null) {
            surveyCallback?.closeSurvey(null)
            return null
        }

        findViewById<FrameLayout>(R.id.teldaro_page_container).addView(currentPage)

        // Updated so that the next transition fades this page and the close button reads its
        // question.
        this.currentView = currentPage

        when {
            currentPage is EndCardView -> {
                findViewById<LinearLayout>(R.id.teldaro_page_control_container).visibility = View.INVISIBLE
                findViewById<MaterialButton>(R.id.teldaro_close_button).visibility = View.INVISIBLE
                // Held weakly, so the pending task does not keep the callback reachable. If the
                // callback is gone, the close is skipped but the timer still stops.
                val callback = WeakReference(surveyCallback)
                Analytics.startTimer(SurveyEvent.FINISH_SURVEY_TO_SURVEY_CLOSED)
                // The survey closes on its own a second after the end card is shown.
                Handler().postDelayed(CloseSurveyTask(callback), 1000L)
            }
            currentPage is QuestionView -> {
                // Reports the shown question by name so the callback can track page views.
                currentPage.question?.let { surveyCallback?.onQuestionShown(it.name) }
            }
        }
        return currentPage
    }

}
