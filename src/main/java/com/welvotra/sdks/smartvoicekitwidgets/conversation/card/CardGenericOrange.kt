/*
 * Renders one conversation entry's smartcard as an inflated card. bind reads the smartcard data,
 * fills the title, subtitle, text and action views, and picks an icon from a URL or a resource. It
 * then switches on the layout to show a list, full-text or plain subtext body. After the text is
 * bound, the header, footer and dividers take their visibility from the views inside them, so
 * those checks must stay after the binding calls.
 */
package com.welvotra.sdks.smartvoicekitwidgets.conversation.card

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitcommons.enums.SmartcardLayout
import com.welvotra.sdks.smartvoicekitwidgets.Colors
import com.welvotra.sdks.smartvoicekitwidgets.Layouts
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds
import gf.clean
import gf.contextColour
import hf.dispatchClick
import qg.UrlValidator
import qg.bindText
import qg.loadImage
import qg.setDrawable

class CardGenericOrange : LinearLayout, ConversationBinder {
    // the layout has to be inflated before the views below are looked up
    init {
        View.inflate(context, Layouts.card_generic_orange, this)
    }

    /**
     * These initializers run in declaration order after the init block, so each lookup finds a
     * child of the inflated layout.
     */
    private val tvTitle: TextView = findViewById(ViewIds.tv_title)
    private val tvSubTitle: TextView = findViewById(ViewIds.tv_subtitle)
    private val tvText: TextView = findViewById(ViewIds.tv_text)
    private val tvSubText: TextView = findViewById(ViewIds.tv_subtext)
    private val tvFullText: TextView = findViewById(ViewIds.tv_fulltext)
    private val tvList: TextView = findViewById(ViewIds.tv_list)
    private val tvExtra: TextView = findViewById(ViewIds.tv_list_extra)
    private val tvAction: TextView = findViewById(ViewIds.tv_action_text)
    private val ivIcon: ImageView = findViewById(ViewIds.iv_icon)
    private val header: ViewGroup = findViewById(ViewIds.header)
    private val body: ViewGroup = findViewById(ViewIds.body)
    private val bodySecondary: ViewGroup = findViewById(ViewIds.body_secondary)
    private val footer: ViewGroup = findViewById(ViewIds.footer)
    private val dividerTop: View = findViewById(ViewIds.divider_top)
    private val dividerBottom: View = findViewById(ViewIds.divider_bottom)

    /**
     * The init block and property initializers run before each constructor body, so the views set
     * here already exist.
     */
    constructor(context: Context) : super(context) {
        tvTitle.isSelected = true
        tvText.isSelected = true
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        tvTitle.isSelected = true
        tvText.isSelected = true
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        tvTitle.isSelected = true
        tvText.isSelected = true
    }

    override fun bind(data: ConversationEntry) {
        // An entry without a response, smartcard or data returns early and leaves the card's
        // previous content and click listeners as they were.
        val smartcard = data.response?.smartcard?.data ?: return

        tvTitle.bindText(smartcard.titleText)
        tvSubTitle.bindText(smartcard.subTitle)
        tvText.bindText(smartcard.text)
        tvAction.bindText(smartcard.actionText)

        // Visibility tracks whether iconUrl is non-blank or iconRes is present: a non-blank but
        // invalid URL keeps the icon visible and falls back to iconRes.
        ivIcon.visibility = if (smartcard.iconUrl.isNullOrBlank() && smartcard.iconRes == null) GONE else VISIBLE

        // The blank check comes first, so UrlValidator never receives a null or blank URL. A valid
        // URL takes priority over iconRes even when both are set.
        if (smartcard.iconUrl.isNullOrBlank().not() && UrlValidator.isValid(smartcard.iconUrl))
            ivIcon.loadImage(smartcard.iconUrl, context.contextColour(Colors.icon_placeholder))
        else
            smartcard.iconRes?.let {
                ivIcon.setDrawable(resources.getDrawable(it))
            }

        when (smartcard.layout) {
            SmartcardLayout.GENERIC_LIST -> {
                tvSubText.visibility = GONE
                tvList.maxLines = 25
                tvList.bindText(ListFormatter.format(smartcard.items))
                // The same 25 that caps the list's visible lines is passed here as the item limit
                // for the extra line.
                tvExtra.bindText(ListFormatter.formatWithLimit(smartcard.items, 25, context))
            }

            SmartcardLayout.GENERIC_FULL_TEXT -> {
                // After this branch, whether the header shows depends only on the title, because
                // the subtitle is always hidden here.
                tvSubTitle.visibility = GONE
                tvSubText.visibility = GONE
                tvFullText.maxLines = 25
                tvFullText.bindText(Html.fromHtml(smartcard.fullText).clean())
            }

            else -> tvSubText.bindText(smartcard.subText)
        }


        // This reads the title visibility left by the binds above. With no title, a bias of 1
        // pushes the subtitle to the end of its constraints.
        if (tvTitle.visibility == GONE)
            (tvSubTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
                horizontalBias = 1f
            }

        // For example, a full-text card whose title is gone hides the header.
        header.visibility = when {
            tvTitle.visibility == GONE && tvSubTitle.visibility == GONE -> GONE
            else -> VISIBLE
        }

        footer.visibility = when {
            tvAction.visibility == VISIBLE -> VISIBLE
            else -> GONE
        }

        // The top divider follows the header, and the bottom divider follows the action text, like
        // the footer.
        dividerTop.visibility = when (header.visibility) {
            VISIBLE -> VISIBLE
            else -> GONE
        }

        dividerBottom.visibility = when (tvAction.visibility) {
            VISIBLE -> VISIBLE
            else -> GONE
        }

        // The listeners are reassigned on every bind, so a reused card dispatches the entry it
        // currently shows.
        listOf(tvAction, ivIcon).forEach {
            it.setOnClickListener {
                data.dispatchClick()
            }
        }
    }
}
