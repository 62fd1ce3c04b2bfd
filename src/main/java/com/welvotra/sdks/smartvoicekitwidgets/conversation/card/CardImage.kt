/*
 * Fills a card view from one conversation entry's smartcard data. The card has a header icon, a
 * main text section, a secondary section in one of three variants (generic, list or full text) and
 * an action footer. The constructors inflate the layout and look up every child view, so bind can
 * only run after construction. bind fills texts and the icon first, then sets container visibility
 * from the inside out: sections, then body, footer and dividers, then the icon corners. A tap on
 * the action text hands the whole entry to ClickDispatcher.
 */
package com.welvotra.sdks.smartvoicekitwidgets.conversation.card

import hf.ClickDispatcher
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import qg.DrawableBinder
import qg.ImageLoader
import qg.TextBinder
import qg.UrlValidator
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitcommons.data.model.enums.SmartcardPosition
import com.welvotra.sdks.smartvoicekitcommons.enums.SmartcardLayout
import com.welvotra.sdks.smartvoicekitwidgets.Layouts
import com.welvotra.sdks.smartvoicekitwidgets.RoundedCornerImageView
import com.welvotra.sdks.smartvoicekitwidgets.RoundedCornerImageView.Radius
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds
import com.welvotra.sdks.smartvoicekitwidgets.Colors
import extensions.contextColour
import extensions.dp
import logging.Logger

/**
 * Every child view is a lateinit field, so reading one before initViews has run throws
 * UninitializedPropertyAccessException; each constructor therefore calls initViews right after
 * inflating.
 */
class CardImage : LinearLayout, ConversationBinder {

    private lateinit var header: ViewGroup
    private lateinit var body: ViewGroup
    private lateinit var bodyMain: ViewGroup
    private lateinit var bodySecondary: ViewGroup
    private lateinit var bodySecondaryGeneric: ViewGroup
    private lateinit var bodySecondaryList: ViewGroup
    private lateinit var bodySecondaryFullText: ViewGroup
    private lateinit var footer: ViewGroup
    private lateinit var dividerTop: View
    private lateinit var dividerBottom: View

    private lateinit var ivIcon: RoundedCornerImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvText: TextView
    private lateinit var tvSubtitle: TextView
    private lateinit var tvList: TextView
    private lateinit var tvFullText: TextView
    private lateinit var tvSubTextGeneric: TextView
    private lateinit var tvSubTextList: TextView
    private lateinit var tvSubTextFulltText: TextView
    private lateinit var tvExtra: TextView
    private lateinit var tvAction: TextView

    /**
     * Inflating with this as the root attaches the layout's views as children, which is what lets
     * the findViewById calls in initViews find them.
     */
    constructor(context: Context) : super(context) {
        inflate(context, Layouts.card_image, this)
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, Layouts.card_image, this)
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, Layouts.card_image, this)
        initViews()
    }

    private fun initViews() {

        header = findViewById(ViewIds.header)
        body = findViewById(ViewIds.body)
        bodyMain = findViewById(ViewIds.body_main)

        bodySecondary = findViewById(ViewIds.body_secondary)
        bodySecondaryGeneric = findViewById(ViewIds.body_secondary_generic)
        bodySecondaryList = findViewById(ViewIds.body_secondary_list)
        bodySecondaryFullText = findViewById(ViewIds.body_secondary_fulltext)

        footer = findViewById(ViewIds.footer)
        dividerTop = findViewById(ViewIds.divider_top)
        dividerBottom = findViewById(ViewIds.divider_bottom)

        ivIcon = findViewById(ViewIds.iv_header)
        tvTitle = findViewById(ViewIds.tv_title)
        tvText = findViewById(ViewIds.tv_text)
        tvSubtitle = findViewById(ViewIds.tv_subtitle)
        tvList = findViewById(ViewIds.tv_list)
        tvFullText = findViewById(ViewIds.tv_fulltext)
        tvSubTextGeneric = findViewById(ViewIds.tv_subtext_generic)
        tvSubTextList = findViewById(ViewIds.tv_subtext_list)
        tvSubTextFulltText = findViewById(ViewIds.tv_subtext_fulltext)
        tvExtra = findViewById(ViewIds.tv_extra)
        tvAction = findViewById(ViewIds.tv_action_text)
    }

    /**
     * Builds a Radius from four dp values for a card position; the when must cover every
     * SmartcardPosition constant because it is used as an expression. FIRST and MIDDLE give
     * identical values, and SINGLE and LAST differ only in the last two arguments; bind only ever
     * asks for SINGLE.
     */
    private fun getCornerRadius(cardPosition: SmartcardPosition) =
        when (cardPosition) {
            SmartcardPosition.SINGLE -> Radius(
                dp(2),
                dp(20),
                dp(0),
                dp(0)
            )

            SmartcardPosition.FIRST -> Radius(
                dp(2),
                dp(2),
                dp(2),
                dp(2)
            )

            SmartcardPosition.MIDDLE -> Radius(
                dp(2),
                dp(2),
                dp(2),
                dp(2)
            )

            SmartcardPosition.LAST -> Radius(
                dp(2),
                dp(20),
                dp(2),
                dp(2)
            )
        }

    /**
     * The marquee selection flag here and the click listener at the end are set even when the
     * entry has no smartcard data; everything else is skipped in that case.
     */
    override fun bind(data: ConversationEntry) {
        tvTitle.isSelected = true
        val responseData = data.response?.smartcard?.data
        // Inside this block the name data means the smartcard data, not the entry; the listener
        // after the block still receives the whole entry.
        responseData?.let { data ->
            ivIcon.radius = getCornerRadius(SmartcardPosition.SINGLE)
            ivIcon.roundedCorners = 15

            val url = data.iconUrl
            // A non-blank URL that passes UrlValidator is loaded with a placeholder colour;
            // otherwise a resource id is used if present, and if neither exists the icon keeps
            // whatever it showed before.
            if (!url.isNullOrBlank() && UrlValidator.isValid(url)) {
                ImageLoader.load(
                    ivIcon,
                    url,
                    context.contextColour(Colors.placeholder)
                )
            } else data.iconRes?.let {
                DrawableBinder.bind(ivIcon, resources.getDrawable(it))
            }

            TextBinder.bind(tvTitle, data.titleText)
            TextBinder.bind(tvText, data.text)
            // The main section is hidden only when both title and text are gone after binding.
            bodyMain.visibility =
                if (tvText.isGone && tvTitle.isGone) {
                    GONE
                } else VISIBLE

            TextBinder.bind(tvSubtitle, data.subTitle)
            TextBinder.bind(tvSubTextGeneric, data.subText)
            bodySecondaryGeneric.visibility =
                if (tvSubtitle.isGone && tvSubTextGeneric.isGone) {
                    GONE
                } else VISIBLE

            TextBinder.bind(tvAction, data.actionText)

            // With no title, a bias of 1.0 pushes the text to the end of its horizontal
            // constraints; the cast needs the view's parent to be a ConstraintLayout. The bias is
            // never set back on a later bind.
            if (tvTitle.isGone) {
                (tvText.layoutParams as ConstraintLayout.LayoutParams).horizontalBias = 1.0f
            }

            if (tvSubtitle.isGone) {
                (tvSubTextGeneric.layoutParams as ConstraintLayout.LayoutParams).horizontalBias = 1.0f
            }

            val items = data.items
            // An entry with no layout but with items is treated as a list; this writes to the data
            // object itself, so the inferred layout stays for later binds.
            if (data.layout == null && items != null && items.isNotEmpty()) {
                data.layout = SmartcardLayout.IMAGE_LIST
            }

            when (data.layout) {
                // The layout changes only when fullText is non-blank: the title then shows
                // data.text and the text view is hidden. bodyMain's visibility was computed before
                // this and is not recomputed here.
                SmartcardLayout.IMAGE -> {
                    data.fullText?.let {
                        if (it.isNotBlank()) {
                            bodySecondaryGeneric.visibility = GONE
                            bodySecondaryList.visibility = GONE
                            bodySecondaryFullText.visibility = VISIBLE

                            TextBinder.bind(tvTitle, data.text)
                            tvText.visibility = GONE
                            TextBinder.bind(tvFullText, data.fullText)
                            TextBinder.bind(tvSubTextFulltText, data.subText)
                        }
                    }
                }

                // Example: with 30 items all 30 are formatted into tvList but at most 25 lines
                // show, and tvExtra gets formatWithLimit(items, 25, context). With 25 or fewer
                // items tvExtra is not bound here.
                SmartcardLayout.IMAGE_LIST -> {
                    if (data.items.isNullOrEmpty()) {
                        bodySecondaryList.visibility = GONE
                    } else {
                        bodySecondaryList.visibility = VISIBLE
                        bodySecondaryFullText.visibility = GONE
                        bodySecondaryGeneric.visibility = GONE

                        // The list shows at most 25 lines; the overflow goes into tvExtra
                        tvList.maxLines = 25
                        val listContent = ListFormatter.format(data.items)
                        tvList.text = listContent

                        TextBinder.bind(tvSubTextList, data.subText)
                        if (data.items.size > 25) {
                            val extraFormatten = ListFormatter.formatWithLimit(
                                data.items,
                                25,
                                context
                            )
                            TextBinder.bind(tvExtra, extraFormatten)
                        }
                    }
                }

                else -> {
                    // This branch also catches a null layout, which remains when items are null or
                    // empty; the sections keep the visibility set above.
                    Logger.log("${CardImage::class.java.simpleName} -> unknown layout type")
                }
            }

            // The secondary section stays visible if any one of its three variants is visible.
            bodySecondary.visibility =
                if (bodySecondaryGeneric.isGone && bodySecondaryList.isGone && bodySecondaryFullText.isGone) {
                    GONE
                } else {
                    VISIBLE
                }

            // The body also stays visible just for tvExtra, even when both sections are gone.
            body.visibility =
                if (bodyMain.isGone && bodySecondary.isGone && tvExtra.isGone) {
                    GONE
                } else {
                    VISIBLE
                }

            // The footer is decided from the raw actionText, while the bottom divider below
            // follows tvAction's visibility after binding.
            footer.visibility = if (!data.actionText.isNullOrBlank()) {
                VISIBLE
            } else {
                GONE
            }

            dividerTop.visibility = if (body.isVisible) VISIBLE else GONE
            dividerBottom.visibility = if (tvAction.isVisible) VISIBLE else GONE

            // When only the header is left, this radius replaces the SINGLE radius set at the
            // start of the block.
            if (body.isGone && footer.isGone) {
                ivIcon.radius = (Radius(
                    dp(0),
                    dp(20),
                    dp(20),
                    dp(20)
                ))
            }
        }

        tvAction.setOnClickListener(EntryClickListener(data))
    }

    /**
     * A nested, not inner, class, so it holds only the entry and no reference to the card view.
     */
    private class EntryClickListener(private val entry: ConversationEntry) : OnClickListener {
        override fun onClick(view: View) {
            ClickDispatcher.dispatch(entry)
        }
    }

}
