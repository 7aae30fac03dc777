/*
 * Shows a survey's end card: setting endCard fills the headline and subheader of the inflated
 * layout, hides an empty subheader, and colours the headline with themeColor when it parses.
 */
package survey

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.teldaro.internal.network.responses.EndCard
import res.R

/**
 * The card shown after the last question: its headline in the theme colour and its subheader.
 */
internal class EndCardView(context: Context) : BaseSurveyView(context) {
    /**
     * Read only when endCard is set, so set it first; changing it later does not recolour a card
     * already shown.
     */
    var themeColor: String = defaultThemeColor()

    var endCard: EndCard? = null
        set(value) {
            field = value
            value?.let(::show)
        }

    override fun getRootLayoutToInflate() = R.layout.teldaro_end_card_view

    private fun show(endCard: EndCard) {
        findViewById<TextView>(R.id.teldaro_end_card_headline).apply {
            text = endCard.headline
            runCatching { Color.parseColor(themeColor) }.onSuccess { setTextColor(it) }
        }
        findViewById<TextView>(R.id.teldaro_end_card_subheader).apply {
            text = endCard.subheader
            visibility = if (endCard.subheader.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
