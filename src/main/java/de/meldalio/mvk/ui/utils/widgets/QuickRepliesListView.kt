package de.meldalio.mvk.ui.utils.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import de.meldalio.mvk.core.source.local.model.conversation.ConversationEntry
import de.meldalio.mvk.core.source.local.model.conversation.ConversationRequest
import de.meldalio.mvk.core.source.remote.model.response.conversation.QuickRepliesAlignment

/**
 * The quick replies of one conversation entry, one [QuickReplyView] per reply, laid out in the
 * alignment the response asks for; rebuilt on every bind.
 */
class QuickRepliesListView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private var callback: ((ConversationEntry) -> Unit)? = null

    /**
     * Called when a reply is tapped, with the bound entry whose request is the text the reply
     * publishes.
     */
    fun setCallback(callback: ((ConversationEntry) -> Unit)?) {
        this.callback = callback
    }

    private var maxWidth: Int? = null

    /** Limits every reply bubble's width, also of those built by later binds. */
    fun updateMaxWidth(maxWidth: Int) {
        this.maxWidth = maxWidth
        for (index in 0 until childCount) {
            (getChildAt(index) as? QuickReplyView)?.updateMaxWidth(maxWidth)
        }
    }

    fun bind(data: ConversationEntry) {
        removeAllViews()
        val quickReplies = data.response?.quickReplies ?: return
        orientation = if (quickReplies.itemAlignment == QuickRepliesAlignment.horizontal) HORIZONTAL else VERTICAL
        quickReplies.replies.forEachIndexed { index, reply ->
            addView(QuickReplyView(context).apply {
                bind(reply)
                setBackground(index)
                this@QuickRepliesListView.maxWidth?.let { updateMaxWidth(it) }
                setOnClickListener {
                    this@QuickRepliesListView.callback?.invoke(data.copy(request = ConversationRequest(text = reply.action.value)))
                }
            })
        }
    }
}
