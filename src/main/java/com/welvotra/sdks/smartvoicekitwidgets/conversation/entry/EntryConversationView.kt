/*
 * Shows one conversation entry: an optional timestamp, the request, the response, cards, quick
 * replies and a bot avatar. Callers pass an entry and a selection-mode flag to bind, which stores
 * them, works out whether this entry holds the selected part, and then runs the update steps.
 * Those steps show, hide and bind each child view from that shared state. In selection mode,
 * overlay frames cover the parts that are not selected. The skin from SdkConfig decides whether
 * the response and bot icon appear, and a tablet inset widens horizontal padding and the icon
 * margin.
 */
package com.welvotra.sdks.smartvoicekitwidgets.conversation.entry

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.isVisible

import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitcommons.data.model.enums.EntryResponseVisibilityType
import com.welvotra.sdks.smartvoicekitcommons.enums.Skin
import com.welvotra.sdks.smartvoicekitwidgets.AttrIds
import com.welvotra.sdks.smartvoicekitwidgets.ColourIds
import com.welvotra.sdks.smartvoicekitwidgets.DrawableIds
import com.welvotra.sdks.smartvoicekitwidgets.Layouts
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds
import com.welvotra.sdks.smartvoicekitwidgets.conversation.card.CardsListView
import com.welvotra.sdks.smartvoicekitwidgets.conversation.quickreply.QuickRepliesListView
import com.welvotra.sdks.smartvoicekitwidgets.conversation.request.RequestView
import com.welvotra.sdks.smartvoicekitwidgets.conversation.response.ResponseView

import extensions.resolveColor
import extensions.resolveDimension
import extensions.resolveDrawable

import conversationutils.hasCards
import conversationutils.isBotEntry

import gf.formatDateTime
import qg.DensityUtils
import com.bumptech.glide.Glide

import java.util.Date

class EntryConversationView : FrameLayout {

    /**
     * Set only by bind, and every update step reads it, so calling an update step before the first
     * bind throws UninitializedPropertyAccessException.
     */
    private lateinit var data: ConversationEntry

    private var isInSelectionMode: Boolean = false
    /**
     * True when the entry marks its request, response or card as selected, recomputed on every
     * bind before the overlays are updated.
     */
    private var isTheSelected: Boolean = false

    // Inflated before the view properties below look up their children.
    init {
        inflate(context, Layouts.ENTRY_CONVERSATION_VIEW, this)
    }

    private val tvTopTimestamp: TextView = findViewById(ViewIds.TOP_TIMESTAMP)

    val responseView: ResponseView = findViewById(ViewIds.RESPONSE_VIEW)
    val requestView: RequestView = findViewById(ViewIds.REQUEST_VIEW)
    val cardsView: CardsListView = findViewById(ViewIds.CARDS_VIEW)
    val quickRepliesView: QuickRepliesListView = findViewById(ViewIds.QUICK_REPLIES_VIEW)
    val selectionModeOverlay: View = findViewById(ViewIds.SELECTION_MODE_OVERLAY)

    private val requestOverlay: FrameLayout = findViewById(ViewIds.REQUEST_OVERLAY)
    private val responseOverlay: FrameLayout = findViewById(ViewIds.RESPONSE_OVERLAY)
    private val cardsOverlay: FrameLayout = findViewById(ViewIds.CARDS_OVERLAY)
    private val timestampOverlay: FrameLayout = findViewById(ViewIds.TIMESTAMP_OVERLAY)
    private val ivBot: ImageView = findViewById(ViewIds.BOT_ICON)

    /**
     * The icon's start margin as inflated. updateBotIcon adds the tablet inset to this stored
     * value and not to the current margin, so repeated binds do not stack the inset. For example,
     * with a margin of 16 and an inset of 40, every bind sets 56 rather than 96 on the second
     * bind.
     */
    private var initialBotIconMarginStart: Int

    /**
     * Property initializers run after the super call and before this body, so ivBot is already
     * found here. Margin params without a start margin fall back to 0. The same steps repeat in
     * each constructor.
     */
    constructor(context: Context) : super(context) {
        val botMarginParams = ivBot.layoutParams
        initialBotIconMarginStart = if (botMarginParams is ViewGroup.MarginLayoutParams) {
            MarginLayoutParamsCompat.getMarginStart(botMarginParams)
        } else 0
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val botMarginParams = ivBot.layoutParams
        initialBotIconMarginStart = if (botMarginParams is ViewGroup.MarginLayoutParams) {
            MarginLayoutParamsCompat.getMarginStart(botMarginParams)
        } else 0

        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        val botMarginParams = ivBot.layoutParams
        initialBotIconMarginStart = if (botMarginParams is ViewGroup.MarginLayoutParams) {
            MarginLayoutParamsCompat.getMarginStart(botMarginParams)
        } else 0

        initView(attrs)
    }

    var clickCallback: ((ConversationEntry) -> Unit)? = null

    private fun initView(attrs: AttributeSet? = null) = with(this@EntryConversationView) {}

    /**
     * Only the ORANGE skin shows the icon, and only when the response has at least one message
     * that the responses list will display. When the icon is hidden, its margin and image are left
     * as they were.
     */
    private fun updateBotIcon() {
        val conversationSkin = SdkConfig.skin

        ivBot.isVisible = (conversationSkin == Skin.ORANGE) &&
                data.response?.messages?.isNotEmpty() == true &&
                responseView.responsesListView.willBeDisplayed(data)

        if (ivBot.isVisible) {
            // The cast needs the icon to sit in a RelativeLayout, and it throws ClassCastException
            // otherwise.
            val marginParams = ivBot.layoutParams as RelativeLayout.LayoutParams
            marginParams.marginStart = initialBotIconMarginStart + DensityUtils.tabletInset(context)
            ivBot.layoutParams = marginParams

            val iconUrl = data.iconUrl
            // A null or empty URL falls back to a local drawable. Global commands get their own
            // icon, bot entries take the drawable from the theme attribute, and any other entry
            // gets the default icon.
            if (iconUrl.isNullOrEmpty()) {
                val defaultAvatar =
                    if (data.visibilityType == EntryResponseVisibilityType.GLOBAL_COMMAND) {
                        context.getDrawable(DrawableIds.GLOBAL_COMMAND_ICON)
                    } else {
                        if (data.isBotEntry)
                            context.resolveDrawable(attr = AttrIds.BOT_ICON_DRAWABLE)
                        else context.getDrawable(DrawableIds.DEFAULT_ICON)
                    }
                ivBot.setImageDrawable(defaultAvatar)
            } else {
                data.iconUrl?.let {
                    // Glide scales the remote image to a square whose side is the theme's icon
                    // size, truncated to whole pixels.
                    val size =
                        ivBot.context.resolveDimension(AttrIds.BOT_ICON_SIZE).toInt()
                    Glide.with(ivBot).load(it).override(size, size).into(ivBot)
                }
            }
        }
    }

    /**
     * Cards are bound only when present. Passing false for the delete-page flag means this view
     * always binds cards as the normal conversation list.
     */
    private fun updateCardsView() {
        cardsView.isVisible = data.hasCards
        if (data.hasCards) {
            cardsView.bind(
                data = data,
                isInSelectionMode = isInSelectionMode,
                isOnDeletePage = false,
            )
        }
    }

    /**
     * setPadding replaces the horizontal padding and keeps the vertical padding, so calling it on
     * every bind gives the same result rather than adding up.
     */
    private fun updateForTabletMode(view: View) {
        view.setPadding(
            DensityUtils.tabletInset(context),
            view.paddingTop,
            DensityUtils.tabletInset(context),
            view.paddingBottom,
        )
    }

    /**
     * Three states are possible. In selection mode an unselected entry gets one full overlay. In a
     * selected entry each part other than the selected one gets its own overlay, and the timestamp
     * is tinted. Outside selection mode every overlay is cleared.
     */
    private fun updateOverlayView() = with(this@EntryConversationView) {
        when {
            isInSelectionMode && isTheSelected.not() -> {
                requestOverlay.isVisible = false
                responseOverlay.isVisible = false
                cardsOverlay.isVisible = false

                timestampOverlay.foreground = null

                selectionModeOverlay.isVisible = true
                setBackgroundColor(context.resolveColor(ColourIds.BACKGROUND_COLOR))
            }
            isInSelectionMode && isTheSelected -> {
                selectionModeOverlay.isVisible = false

                // isTheSelected is derived from these three flags, so one branch always matches.
                // Request is checked first, so it wins if several flags are set.
                when {
                    data.isRequestSelected -> {
                        requestOverlay.isVisible = false
                        responseOverlay.isVisible = true
                        // The cards overlay only shows when there are cards to cover.
                        cardsOverlay.isVisible = data.hasCards

                        timestampOverlay.foreground =
                            ColorDrawable(context.resolveColor(attr = AttrIds.TIMESTAMP_OVERLAY_COLOR))

                        setBackgroundColor(context.resolveColor(ColourIds.BACKGROUND_COLOR))
                    }
                    data.isResponseSelected -> {
                        requestOverlay.isVisible = true
                        responseOverlay.isVisible = false
                        cardsOverlay.isVisible = data.hasCards

                        timestampOverlay.foreground =
                            ColorDrawable(context.resolveColor(attr = AttrIds.TIMESTAMP_OVERLAY_COLOR))

                        setBackgroundColor(context.resolveColor(ColourIds.BACKGROUND_COLOR))
                    }
                    data.isCardSelected -> {
                        requestOverlay.isVisible = true
                        responseOverlay.isVisible = true
                        cardsOverlay.isVisible = false

                        timestampOverlay.foreground =
                            ColorDrawable(context.resolveColor(attr = AttrIds.TIMESTAMP_OVERLAY_COLOR))

                        setBackgroundColor(context.resolveColor(ColourIds.BACKGROUND_COLOR))
                    }
                }
            }
            else -> {
                selectionModeOverlay.isVisible = false
                requestOverlay.isVisible = false
                responseOverlay.isVisible = false
                cardsOverlay.isVisible = false

                timestampOverlay.foreground = null

                setBackgroundColor(context.resolveColor(ColourIds.BACKGROUND_COLOR))
            }
        }
    }


    /**
     * Quick replies are shown only when the response has them and none has been clicked yet. A
     * missing response or missing quick replies hides the list.
     */
    private fun updateQuickRepliesListView() {
        data.response?.quickReplies?.let {
            if (it.wasClicked.not()) {
                quickRepliesView.isVisible = true
                quickRepliesView.bind(data)
            } else {
                quickRepliesView.isVisible = false
            }
        } ?: run {
            quickRepliesView.isVisible = false
        }
    }

    private fun updateRequestView() {
        // A missing request, empty text or whitespace-only text hides the request view.
        if (data.request?.text.isNullOrBlank()) {
            requestView.isVisible = false
        } else {
            requestView.isVisible = true
            requestView.bind(data, isInSelectionMode)
        }
    }

    private fun updateResponseView() {
        // The ORANGE skin always shows the response. Other skins hide it when the response carries
        // a smartcard.
        if(SdkConfig.skin == Skin.ORANGE || data.response?.smartcard == null){
            responseView.isVisible = true
            responseView.bind(data, false, isInSelectionMode)
        }else{
            responseView.isVisible =false
        }
    }

    private fun updateTimestampView() {
        // The header appears when any of the three flags is set: first message of the day, first
        // external bot entry, or a gap after the previous entry.
        if (!data.isFirstMessageOfTheDay && !data.isFirstExternalBotEntry && !data.isXMinutesAfterPreviousEntry) {
            tvTopTimestamp.isVisible = false
        } else {
            tvTopTimestamp.isVisible = true
            // The entry timestamp is read as milliseconds since the epoch, which is what Date
            // expects.
            val date = Date(data.timestamp)
            tvTopTimestamp.text = date.formatDateTime(tvTopTimestamp.context)
            val textColor =
                when {
                    data.isBotEntry -> {
                        tvTopTimestamp.context.resolveColor(ColourIds.BOT_TIMESTAMP_TEXT_COLOR)
                    }
                    else -> {
                        tvTopTimestamp.context.resolveColor(attr = AttrIds.TIMESTAMP_TEXT_COLOR)
                    }
                }
            tvTopTimestamp.setTextColor(textColor)
        }
    }

    /**
     * Call this on each (re)bind. Every child's visibility is set again each time, so a reused
     * view carries no state over from the previous entry.
     */
    fun bind(data: ConversationEntry, isInSelectionMode: Boolean) {
        this.data = data
        this.isInSelectionMode = isInSelectionMode

        isTheSelected = data.isRequestSelected || data.isResponseSelected || data.isCardSelected

        // For a GONE entry only the root is hidden. The child views keep whatever the last visible
        // entry bound.
        if (data.visibilityType == EntryResponseVisibilityType.GONE) {
            isVisible = false
        } else {
            isVisible = true
            updateOverlayView()
            updateTimestampView()
            updateRequestView()
            updateResponseView()
            updateCardsView()
            updateQuickRepliesListView()
            updateBotIcon()
            // The tablet inset is applied after binding so it replaces any padding the children's
            // own bind left on the sides.
            updateForTabletMode(requestView)
            updateForTabletMode(responseView)
            updateForTabletMode(cardsView)
            updateForTabletMode(quickRepliesView)
        }

    }
}
