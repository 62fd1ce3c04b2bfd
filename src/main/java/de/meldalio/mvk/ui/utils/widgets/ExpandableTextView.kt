package de.meldalio.mvk.ui.utils.widgets

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text view that shows [collapsedLines] lines while collapsed and all of its text while expanded;
 * toggle switches between the two.
 */
class ExpandableTextView : AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var expanded = false

    /** Lines shown while collapsed; setting it while collapsed applies it at once. */
    var collapsedLines: Int = DEFAULT_COLLAPSED_LINES
        set(value) {
            field = value
            if (!expanded) maxLines = value
        }

    init {
        maxLines = collapsedLines
    }

    /** Expands a collapsed text or collapses an expanded one, animating the line count if [animate]. */
    fun toggle(animate: Boolean) {
        expanded = !expanded
        val target = if (expanded) maxOf(lineCount, collapsedLines) else collapsedLines
        if (animate) {
            ObjectAnimator.ofInt(this, "maxLines", maxLines.coerceAtMost(maxOf(lineCount, collapsedLines)), target)
                .setDuration(ANIMATION_DURATION_MS)
                .start()
        } else {
            maxLines = target
        }
    }

    private companion object {
        const val DEFAULT_COLLAPSED_LINES = 2
        const val ANIMATION_DURATION_MS = 200L
    }
}
