/*
 * A RelativeLayout row that shows one message of a response as a text bubble. The constructor
 * inflates the layout and keeps its two text labels. bind picks the message at the given index and
 * builds a bubble background from its position and the entry's visibility type. It then shows or
 * hides the message label for that type, hides it whenever its text is blank and finally applies
 * the background.
 */
package de.meldalio.mvk.ui.utils.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.chat.createBubbleBackground
import extensions.resolveColor
import de.meldalio.mvk.core.source.local.model.conversation.ConversationEntry
import de.meldalio.mvk.core.source.local.model.conversation.ConversationResponseRow
import de.meldalio.mvk.core.source.local.model.conversation.ConversationResponseRowPosition
import de.meldalio.mvk.core.source.local.model.conversation.ConversationResponseRowType
import de.meldalio.mvk.core.source.local.model.enums.EntryResponseVisibilityType
import com.welvotra.sdks.smartvoicekitwidgets.Colors as ColorIds
import com.welvotra.sdks.smartvoicekitwidgets.Layouts as LayoutIds
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds

class ResponseRowTextView : RelativeLayout, EntryBinder<ConversationEntry> {

    lateinit var tvMessage: TextView
        private set
    lateinit var tvGlobalCommand: TextView
        private set

    /**
     * Both shorter constructors chain down to the three-argument one, which does all the setup.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(getContext(), LayoutIds.view_response_row_text, this)
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        tvMessage = findViewById(ViewIds.text_response_tv_message_mvk)
        tvGlobalCommand = findViewById(ViewIds.text_response_tv_global_command_mvk)
    }

    override fun bind(data: ConversationEntry, itemIndex: Int) {
        // If the response or its messages are null, an empty TEXT row at SINGLE position stands
        // in.
        val row: ConversationResponseRow = data.response?.messages?.get(itemIndex)
            ?: ConversationResponseRow("", "", ConversationResponseRowType.TEXT, ConversationResponseRowPosition.SINGLE)

        // The position is looked up again with its own SINGLE fallback, so it matches the row
        // chosen above.
        val position = data.response?.messages?.get(itemIndex)?.position
            ?: ConversationResponseRowPosition.SINGLE

        // The background is built before the visibility switch and applied after it, even when the
        // label ends up hidden.
        val background = createBubbleBackground(context, position, data.visibilityType)

        when (data.visibilityType) {
            EntryResponseVisibilityType.GLOBAL_COMMAND -> {
                // For GLOBAL_COMMAND the global-command label is hidden and the message text is
                // shown. For the other types the global-command label is left as it was.
                tvGlobalCommand.visibility = View.GONE
                tvMessage.visibility = View.VISIBLE
                tvMessage.text = row.message
            }
            // Collapsed entries also get the collapsed tint on the message background.
            EntryResponseVisibilityType.COLLAPSE -> {
                if (!row.message.isNullOrBlank()) {
                    tvMessage.visibility = View.VISIBLE
                    tvMessage.backgroundTintList = ColorStateList.valueOf(
                        resolveColor(tvMessage.context, ColorIds.collapsed_response_tint)
                    )
                    tvMessage.text = row.message
                } else {
                    tvMessage.visibility = View.GONE
                }
            }
            EntryResponseVisibilityType.GONE -> {
                tvMessage.visibility = View.GONE
            }
            EntryResponseVisibilityType.NORMAL -> {
                if (!row.message.isNullOrBlank()) {
                    tvMessage.visibility = View.VISIBLE
                    tvMessage.text = row.message
                } else {
                    tvMessage.visibility = View.GONE
                }
            }
            else -> {}
        }

        // The label's current text is checked, not the row's. For example, a GLOBAL_COMMAND row
        // with message "" is first made visible with empty text, then hidden here.
        if(tvMessage.getText().isNullOrBlank()) {
            tvMessage.visibility = GONE
        }
        tvMessage.background = background
    }
}
