/*
 * Renders one text message of a conversation response inside a chat bubble. bind takes the message
 * at the given index from the entry's response and builds the bubble background for its position.
 * It then lets the entry's visibility type and the configured skin decide the text, tint, text
 * colour and which of the two text views shows. Combinations the code does not handle are passed
 * to FailureReporter.
 */
package com.welvotra.sdks.smartvoicekitwidgets.conversation.response

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationResponseRow
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationResponseRowPosition
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationResponseRowType
import com.welvotra.sdks.smartvoicekitcommons.data.model.enums.EntryResponseVisibilityType
import com.welvotra.sdks.smartvoicekitcommons.enums.Skin
import com.welvotra.sdks.smartvoicekitcommons.utils.FailureReporter
import com.welvotra.sdks.smartvoicekitwidgets.DimensionIds
import com.welvotra.sdks.smartvoicekitwidgets.Layouts
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds

import gf.ContextColourKt
import pg.ResponseRowBackgrounds
import pg.ResponseRowBinder

class ResponseRowTextView : RelativeLayout, ResponseRowBinder<ConversationEntry> {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        View.inflate(context, Layouts.responseRowText, this)
        // Places the inflated children at the start edge and centres them vertically.
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        tvMessage = findViewById(ViewIds.textResponseTvMessage)
        tvGlobalCommand = findViewById(ViewIds.textResponseTvGlobalCommand)
    }

    /**
     * Public so that ResponseView.updateMaxWidth can cap the width of both text views.
     */
    val tvMessage: TextView
    val tvGlobalCommand: TextView

    override fun bind(data: ConversationEntry, itemIndex: Int) {
        // When the entry has no response or no message list, an empty TEXT row at SINGLE position
        // is used instead. This lets the branches below read row.message without null checks.
        val row = data.response?.messages?.get(itemIndex)
            ?: ConversationResponseRow(
                "",
                "",
                ConversationResponseRowType.TEXT,
                ConversationResponseRowPosition.SINGLE
            )

        // Built before the branch because every path, including the early returns, ends by giving
        // it to tvMessage. A missing position falls back to SINGLE.
        val bubbleBackground = ResponseRowBackgrounds.getBubbleBackground(
            context = context,
            position = data.response?.messages?.get(itemIndex)?.position
                ?: ConversationResponseRowPosition.SINGLE,
            entryResponseVisibilityType = data.visibilityType,
            colorCode = data.backgroundColor
        )

        when (data.visibilityType) {
            EntryResponseVisibilityType.LOADING -> {
                tvMessage.text = row.message
                tvMessage.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextColourKt.resolveColor(
                            context,
                            resourceId = DimensionIds.alternateTintColor
                        )
                    )
            }
            // The message text is not set here, but the bubble background is still applied after
            // the when.
            EntryResponseVisibilityType.COLLAPSE -> FailureReporter.report()
            EntryResponseVisibilityType.CUSTOM -> {
                tvMessage.text = row.message
                when (SdkConfig.skin) {
                    Skin.ORANGE -> {
                        // Only a non-null textColor changes the colour. Color.parseColor throws
                        // IllegalArgumentException for a string it cannot parse.
                        data.textColor?.let { tvMessage.setTextColor(Color.parseColor(it)) }
                    }
                    else -> FailureReporter.report()
                }
            }
            // This is the only branch that sets the visibility of the two text views. On ORANGE
            // the text goes to tvGlobalCommand, and tvMessage is hidden but still receives the
            // background.
            EntryResponseVisibilityType.GLOBAL_COMMAND -> {
                when (SdkConfig.skin) {
                    Skin.ORANGE -> {
                        tvMessage.visibility = View.GONE
                        tvGlobalCommand.visibility = View.VISIBLE
                        tvGlobalCommand.text = (row.message)
                        tvMessage.background = bubbleBackground
                        return
                    }
                    else -> {
                        tvGlobalCommand.visibility = View.GONE
                        tvMessage.visibility = View.VISIBLE
                        tvMessage.text = (row.message)
                        tvMessage.background = bubbleBackground
                        return
                    }
                }
            }
            else -> {}
        }
        tvMessage.background = bubbleBackground
    }
}
