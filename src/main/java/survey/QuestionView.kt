/*
 * Renders one survey question and reports its answer: setting question fills the intro and
 * question text, then rebuilds the answer area for the question's type, and each answer control
 * hands questionCallback the answer with the current time. Single-choice answers report the option
 * id, scale answers a point, and text answers the typed string.
 */
package survey

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.teldaro.internal.network.responses.Question
import com.teldaro.internal.network.responses.QuestionType
import res.R

/**
 * One question: its text, and the answer in the form its type takes, reported with the time it
 * was given.
 */
class QuestionView(context: Context) : BaseSurveyView(context) {
    var questionCallback: QuestionCallback? = null
    /**
     * Buttons take this colour when built, so set it before question; the callback is read at each
     * tap, and a null one drops the answer.
     */
    var themeColor: String = defaultThemeColor()

    var question: Question? = null
        set(value) {
            field = value
            value?.let(::show)
        }

    override fun getRootLayoutToInflate() = R.layout.teldaro_question_view

    private fun show(question: Question) {
        val details = question.props
        findViewById<TextView>(R.id.teldaro_question_intro).apply {
            text = details.introText
            visibility = if (details.introText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        findViewById<TextView>(R.id.teldaro_question_text).text = details.message
        val answers = findViewById<LinearLayout>(R.id.teldaro_answer_container)
        // Clearing first lets one view be reused for another question without stacking old
        // controls.
        answers.removeAllViews()
        val choices = details.options?.map { it.label to it.id }
        when (question.type) {
            QuestionType.single -> choices.orEmpty().forEach { (label, id) -> answers.addView(button(label) { answer(id) }) }
            QuestionType.scale -> {
                details.labels?.let {
                    findViewById<View>(R.id.teldaro_scale_labels).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.teldaro_scale_label_left).text = it.left
                    findViewById<TextView>(R.id.teldaro_scale_label_right).text = it.right
                }
                // Without options the scale falls back to points 1 to 5 labelled by number, e.g.
                // tapping 3 reports the Int 3.
                val points = choices ?: (1..DEFAULT_SCALE_POINTS).map { it.toString() to it }
                val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
                // Zero width with weight 1 shares the row equally among the points.
                points.forEach { (label, point) ->
                    row.addView(button(label) { answer(point) }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                }
                answers.addView(row)
            }
            QuestionType.text -> {
                val input = EditText(context).apply { hint = details.properties?.openTextPlaceholder }
                answers.addView(input)
                // The answer is the field's text at tap time, so an empty field reports an empty
                // string.
                answers.addView(button(details.properties?.buttonText ?: "Submit") { answer(input.text.toString()) })
            }
            // A type this SDK does not know gets no controls and cannot be answered here.
            QuestionType.other -> Unit
        }
    }

    private fun button(label: String, onClick: () -> Unit) = MaterialButton(context).apply {
        text = label
        runCatching { Color.parseColor(themeColor) }.onSuccess { backgroundTintList = ColorStateList.valueOf(it) }
        setOnClickListener { onClick() }
    }

    private fun answer(answer: Any) {
        questionCallback?.onSurveyResponse(answer, System.currentTimeMillis())
    }

    private companion object {
        const val DEFAULT_SCALE_POINTS = 5
    }
}
