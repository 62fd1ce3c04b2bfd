package com.welvotra.sdks.smartvoicekitwidgets.conversation.quickreply

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.welvotra.sdks.smartvoicekitcommons.data.dto.QuickRepliesAlignment
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry

/**
 * The quick replies of one conversation entry, one [QuickReplyView] per reply, laid out in the
 * alignment the response asks for; rebuilt on every bind.
 */
class QuickRepliesListView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    fun bind(data: ConversationEntry) {
        removeAllViews()
        val quickReplies = data.response?.quickReplies ?: return
        orientation = if (quickReplies.itemAlignment == QuickRepliesAlignment.horizontal) HORIZONTAL else VERTICAL
        quickReplies.replies?.forEach { reply ->
            addView(QuickReplyView(context).apply { bind(reply) })
        }
    }
}
