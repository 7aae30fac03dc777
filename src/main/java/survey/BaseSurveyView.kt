package survey

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

/**
 * A survey page or a whole survey: inflates its root layout into itself, then sets up its close
 * button.
 */
abstract class BaseSurveyView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(getRootLayoutToInflate(), this, true)
        setUpCloseButton(context, attrs, 0, 0)
    }

    abstract fun getRootLayoutToInflate(): Int

    /**
     * Pages without a close button of their own leave this as it is.
     */
    open fun setUpCloseButton(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
    }

    /**
     * The colour the host theme gives as colorPrimary, as #AARRGGBB.
     */
    fun defaultThemeColor(): String {
        val attributes = context.obtainStyledAttributes(intArrayOf(android.R.attr.colorPrimary))
        val color = attributes.getColor(0, DEFAULT_COLOR)
        attributes.recycle()
        return String.format("#%08X", color)
    }

    fun refreshLayout() {
        requestLayout()
        invalidate()
    }

    private companion object {
        const val DEFAULT_COLOR = 0xFF3F51B5.toInt()
    }
}
