/*
 * Shows the message of a TopReachedEntry in a single inflated text view; bind only copies the
 * message text, so calling it again replaces the previous one.
 */
package com.welvotra.sdks.smartvoicekitwidgets.conversation.entry

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.welvotra.sdks.smartvoicekitcommons.data.model.history.TopReachedEntry
import com.welvotra.sdks.smartvoicekitwidgets.Layouts
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds

class EntryTopReachedView : FrameLayout {
    val tvMessage: TextView

    constructor(context: Context) : super(context) {
        inflate(context, Layouts.CONVERSATION_TOP_REACHED, this)
        tvMessage = findViewById(ViewIds.TOP_REACHED_TEXT)
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, Layouts.CONVERSATION_TOP_REACHED, this)
        tvMessage = findViewById(ViewIds.TOP_REACHED_TEXT)
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, Layouts.CONVERSATION_TOP_REACHED, this)
        tvMessage = findViewById(ViewIds.TOP_REACHED_TEXT)
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
    }

    fun bind(data: TopReachedEntry) {
        // The text view is looked up once in each constructor, so bind only sets the text and does
        // no lookup.
        tvMessage.text = data.message
    }
}
