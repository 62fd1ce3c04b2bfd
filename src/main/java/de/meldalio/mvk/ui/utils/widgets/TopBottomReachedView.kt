/*
 * Inflates the top-reached layout into itself and shows the bound entry's message in its text
 * view.
 */
package de.meldalio.mvk.ui.utils.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.welvotra.sdks.smartvoicekitwidgets.Layouts
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds
import de.meldalio.mvk.ui.model.history.TopBottomReachedEntry

/**
 * Shows the message that marks the top or bottom of the conversation history.
 */
class TopBottomReachedView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Must stay above tvMessage: initializers run in declaration order, and findViewById finds the
     * text view only after inflation.
     */
    init {
        inflate(context, Layouts.CONVERSATION_TOP_REACHED, this)
    }

    val tvMessage: TextView = findViewById(ViewIds.TOP_REACHED_TEXT)

    fun bind(data: TopBottomReachedEntry) {
        tvMessage.text = data.message
    }
}
