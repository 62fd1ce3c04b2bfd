/*
 * Renders one conversation entry as a single row: an optional timestamp header, a request bubble,
 * a response bubble, action cards, quick replies and a set of selection overlays. Each constructor
 * inflates the same layout and caches the child views. bind then stores the entry and the
 * selection flags and runs the update steps in a fixed order. Every update method reads the shared
 * data, isInSelectionMode and isTheSelected fields, so none of them may run before bind has
 * assigned data. The order matters because updateResponseView reads the request bubble visibility
 * that updateRequestView has just set.
 */
package de.meldalio.mvk.ui.utils.widgets

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.config.AppConfig
import com.welvotra.sdks.smartvoicekitwidgets.Colors as ColorIds
import com.welvotra.sdks.smartvoicekitwidgets.Colors as ColorResource
import com.welvotra.sdks.smartvoicekitwidgets.Layouts as LayoutIds
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds
import de.meldalio.mvk.core.source.local.model.conversation.ConversationEntry
import de.meldalio.mvk.core.source.local.model.enums.EntryResponseVisibilityType
import de.meldalio.mvk.core.source.local.model.enums.Feedback
import events.EventBus
import events.EventContextMenuOpened
import gf.DateFormatUtils
import io.reactivex.disposables.CompositeDisposable
import java.util.Date
import extensions.hasContent
import extensions.resolveColor

class ConversationView : FrameLayout {

    /**
     * Assigned only in bind. Because it is lateinit, any update method called before the first
     * bind throws UninitializedPropertyAccessException.
     */
    private lateinit var data: ConversationEntry
    private var isInSelectionMode: Boolean = false
    /**
     * True when the request, the response or the card of this entry is selected. bind recomputes
     * it from the entry's three flags.
     */
    private var isTheSelected: Boolean = false

    var clickCallback: ((ConversationEntry) -> Unit)? = null
    protected val disposable = CompositeDisposable()

    private val tvTopTimestamp: TextView
    val requestView: RequestBubbleView
    val emptyView: View
    val responseView: ResponseBubbleView
    val actionCardsView: ActionCardsView
    /**
     * Declared as var because updateQuickRepliesListView assigns it again from a fresh view
     * lookup.
     */
    var quickRepliesView: QuickRepliesListView
    /**
     * Shown over the whole row when selection mode is on but this entry is not the selected one.
     */
    val selectionModeOverlay: View
    /**
     * The request, response and cards overlays dim the parts that are not selected, so the
     * selected part stands out.
     */
    private val requestOverlay: FrameLayout
    private val responseOverlay: FrameLayout
    private val cardsOverlay: FrameLayout
    private val timestampOverlay: FrameLayout

    /**
     * All three constructors inflate the layout and fill the same view fields. If the layout or
     * its ids change, all three must be kept in step. initView does nothing, so the attrs are not
     * read.
     */
    constructor(context: Context) : super(context) {
        inflate(context, LayoutIds.conversationEntry, this)
        tvTopTimestamp = findViewById(ViewIds.topTimestamp)
        requestView = findViewById(ViewIds.requestView)
        emptyView = findViewById(ViewIds.emptyView)
        responseView = findViewById(ViewIds.responseView)
        actionCardsView = findViewById(ViewIds.cardsView)
        quickRepliesView = findViewById(ViewIds.quickRepliesView)
        selectionModeOverlay = findViewById(ViewIds.messageOverlay)
        requestOverlay = findViewById(ViewIds.requestOverlay)
        responseOverlay = findViewById(ViewIds.responseOverlay)
        cardsOverlay = findViewById(ViewIds.cardsOverlay)
        timestampOverlay = findViewById(ViewIds.timestampContainer)
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, LayoutIds.conversationEntry, this)
        tvTopTimestamp = findViewById(ViewIds.topTimestamp)
        requestView = findViewById(ViewIds.requestView)
        emptyView = findViewById(ViewIds.emptyView)
        responseView = findViewById(ViewIds.responseView)
        actionCardsView = findViewById(ViewIds.cardsView)
        quickRepliesView = findViewById(ViewIds.quickRepliesView)
        selectionModeOverlay = findViewById(ViewIds.messageOverlay)
        requestOverlay = findViewById(ViewIds.requestOverlay)
        responseOverlay = findViewById(ViewIds.responseOverlay)
        cardsOverlay = findViewById(ViewIds.cardsOverlay)
        timestampOverlay = findViewById(ViewIds.timestampContainer)
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, LayoutIds.conversationEntry, this)
        tvTopTimestamp = findViewById(ViewIds.topTimestamp)
        requestView = findViewById(ViewIds.requestView)
        emptyView = findViewById(ViewIds.emptyView)
        responseView = findViewById(ViewIds.responseView)
        actionCardsView = findViewById(ViewIds.cardsView)
        quickRepliesView = findViewById(ViewIds.quickRepliesView)
        selectionModeOverlay = findViewById(ViewIds.messageOverlay)
        requestOverlay = findViewById(ViewIds.requestOverlay)
        responseOverlay = findViewById(ViewIds.responseOverlay)
        cardsOverlay = findViewById(ViewIds.cardsOverlay)
        timestampOverlay = findViewById(ViewIds.timestampContainer)
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        /* no-op */
    }

    /**
     * The cards view is shown and bound only when the entry has content. Otherwise it is hidden
     * and bind is skipped, so the cards from an earlier binding stay in place but cannot be seen.
     */
    private fun updateCardsView(isLiveConversationEntry: Boolean) {
        actionCardsView.setVisibility(
            if (!data.hasContent()) GONE else VISIBLE
        )

        if (data.hasContent()) {
            actionCardsView.bind(data, isInSelectionMode, isOnDeletePage = false, isLiveConversationEntry = isLiveConversationEntry)
        }
    }

    /**
     * There are three states. With selection mode off, every overlay and the selected frame are
     * hidden. With selection mode on and this entry not selected, only the whole-row overlay is
     * shown. With this entry selected, the selected part's overlay is hidden, the other two are
     * shown, and the timestamp gets a tinted foreground.
     */
    private fun updateOverlayView() {
        if (isInSelectionMode) {
            // The event is posted on every bind while selection mode is on, so binding many rows
            // posts it once per row.
            EventBus.post(EventContextMenuOpened(true))
            if (isTheSelected) {
                selectionModeOverlay.setVisibility(GONE)
                // The checks run in the order request, response, card. If more than one flag is
                // set, the request wins. One branch always runs because isTheSelected comes from
                // these same three flags.
                if (data.isRequestSelected) {
                    requestOverlay.setVisibility(GONE)
                    responseOverlay.setVisibility(VISIBLE)
                    cardsOverlay.setVisibility(VISIBLE)
                    findViewById<FrameLayout>(ViewIds.selectedEntryFrame).setVisibility(VISIBLE)
                    timestampOverlay.setForeground(ColorDrawable(context.resolveColor(ColorIds.selectionOverlay)))
                    setBackgroundColor(context.resolveColor(ColorIds.entryBackground))
                } else if (data.isResponseSelected) {
                    findViewById<FrameLayout>(ViewIds.selectedEntryFrame).setVisibility(VISIBLE)
                    requestOverlay.setVisibility(VISIBLE)
                    responseOverlay.setVisibility(GONE)
                    cardsOverlay.setVisibility(VISIBLE)
                    timestampOverlay.setForeground(ColorDrawable(context.resolveColor(ColorIds.selectionOverlay)))
                    setBackgroundColor(context.resolveColor(ColorIds.entryBackground))
                } else if (data.isCardSelected) {
                    findViewById<FrameLayout>(ViewIds.selectedEntryFrame).setVisibility(VISIBLE)
                    requestOverlay.setVisibility(VISIBLE)
                    responseOverlay.setVisibility(VISIBLE)
                    cardsOverlay.setVisibility(GONE)
                    timestampOverlay.setForeground(ColorDrawable(context.resolveColor(ColorIds.selectionOverlay)))
                    setBackgroundColor(context.resolveColor(ColorIds.entryBackground))
                }
            } else {
                // The whole-row overlay replaces the per-part overlays, and the tint is removed
                // from the timestamp.
                requestOverlay.setVisibility(GONE)
                responseOverlay.setVisibility(GONE)
                cardsOverlay.setVisibility(GONE)
                timestampOverlay.setForeground(null)
                selectionModeOverlay.setVisibility(VISIBLE)
                findViewById<FrameLayout>(ViewIds.selectedEntryFrame).setVisibility(GONE)
                setBackgroundColor(context.resolveColor(ColorIds.entryBackground))
            }
        } else {
            // Leaving selection mode resets every overlay and the selected frame, so a recycled
            // row never keeps a dimmed part.
            EventBus.post(EventContextMenuOpened(false))
            selectionModeOverlay.setVisibility(GONE)
            requestOverlay.setVisibility(GONE)
            responseOverlay.setVisibility(GONE)
            cardsOverlay.setVisibility(GONE)
            timestampOverlay.setForeground(null)
            findViewById<FrameLayout>(ViewIds.selectedEntryFrame).setVisibility(GONE)
            setBackgroundColor(context.resolveColor(ColorIds.entryBackground))
        }

    }

    /**
     * Quick replies are hidden when the response or its quickReplies is null, or once a reply has
     * been clicked. Otherwise the list is shown and bound to this entry.
     */
    private fun updateQuickRepliesListView() {
        when (val quickReplies = data.response?.quickReplies) {
            null -> quickRepliesView.setVisibility(GONE)
            else -> {
                when (quickReplies.wasClicked) {
                    true -> quickRepliesView.setVisibility(GONE)
                    false -> {
                        // The list is looked up and shown only when not yet visible; it is bound
                        // each time, so a recycled row shows this entry's replies.
                        if (quickRepliesView.getVisibility() != VISIBLE) {
                            quickRepliesView = findViewById<QuickRepliesListView>(ViewIds.quickRepliesView)
                            quickRepliesView.setVisibility(VISIBLE)
                        }
                        quickRepliesView.bind(data)
                    }
                }
            }
        }
    }

    /**
     * Chooses the request bubble state. A null request hides the bubble. Non-blank text binds it.
     * Blank or missing text with response messages present hides it. Blank or missing text with no
     * messages yet shows the loading state.
     */
    private fun updateRequestView(ignoreRequestClick: Boolean) {
        when (data.request) {
            null -> {
                requestView.setVisibility(GONE)
                requestView.tvMessage.setVisibility(GONE)
            }
            else -> {
                // Comparing with false makes a null text count as no text. For example, null gives
                // null == false, which is false, and "  " is blank, so it also gives false.
                val hasRequestText = data.request?.text?.isBlank() == false

                when {
                    hasRequestText -> {
                        requestView.setVisibility(VISIBLE)
                        requestView.bind(data, isInSelectionMode, ignoreRequestClick)
                    }
                    data.response?.messages != null -> {
                        requestView.setVisibility(GONE)
                        requestView.tvMessage.setVisibility(GONE)
                    }
                    else -> {
                        requestView.showLoading()
                        requestView.setVisibility(VISIBLE)
                        requestView.tvMessage.setVisibility(GONE)
                    }
                }

                // The feedback flag sits on the request bubble whenever a vote other than NONE
                // exists, even if the bubble itself was hidden above.
                requestView.ivFeedbackFlag.setVisibility(
                    when (data.vote != Feedback.NONE && data.vote != null) {
                        true -> VISIBLE
                        false -> GONE
                    }
                )
            }
        }
    }

    /**
     * The response bubble is hidden only when a card is present and the config setting is
     * disabled. Otherwise it is shown and bound, even when the response is null.
     */
    private fun updateResponseView() {
        val card = data.response?.card
        // A card response hides the text bubble unless the config allows both
        if (card != null && !AppConfig.settings().isEnabled) {
            responseView.setVisibility(GONE)
        } else {
            responseView.setVisibility(VISIBLE)
            responseView.bind(data, isOnDeletePage = false, isInSelectionMode = isInSelectionMode)

            responseView.ivFlag.setVisibility(
                when (data.vote != Feedback.NONE && data.vote != null && requestView.getVisibility() == GONE) {
                    true -> VISIBLE
                    false -> GONE
                }
            )
        }
    }

    private fun updateTimestampView() {
        // The header is shown for the first external bot entry or when the entry is flagged as
        // coming X minutes after the previous one. data.timestamp is passed straight to Date,
        // which treats it as epoch milliseconds.
        if (data.isFirstExternalBotEntry || data.isXMinutesAfterPreviousEntry) {
            tvTopTimestamp.setVisibility(VISIBLE)
            val date = Date(data.timestamp)
            tvTopTimestamp.text = DateFormatUtils.formatDateTime(date, tvTopTimestamp.context)

            // Both branches resolve the same color attribute, so isCollapsed does not change the
            // color.
            val textColor = if(data.isCollapsed) {
                tvTopTimestamp.context.resolveColor(attrRes = ColorResource.timestampText)
            } else {
                tvTopTimestamp.context.resolveColor(attrRes = ColorResource.timestampText)
            }
            tvTopTimestamp.setTextColor(textColor)

        } else {
            tvTopTimestamp.setVisibility(GONE)
        }
    }

    /**
     * isLiveConversationEntry has no default, so callers must always pass it. The other two flags
     * default to false.
     */
    fun bind(data: ConversationEntry, isInSelectionMode: Boolean = false, ignoreRequestClick: Boolean = false, isLiveConversationEntry: Boolean) {
        this.data = data
        this.isInSelectionMode = isInSelectionMode
        isTheSelected = data.isRequestSelected || data.isResponseSelected || data.isCardSelected

        when (data.visibilityType) {
            // A GONE visibility type hides the whole row and skips every update, so the child
            // views keep whatever state the last visible binding left.
            EntryResponseVisibilityType.GONE -> this.setVisibility(GONE)
            else -> {
                this.setVisibility(VISIBLE)
                // The overlays are set first, and the request is updated before the response
                // because the response flag reads the request bubble's visibility.
                updateOverlayView()
                updateTimestampView()
                updateRequestView(ignoreRequestClick)
                updateResponseView()
                updateCardsView(isLiveConversationEntry)
                updateQuickRepliesListView()
            }
        }
    }
}
