/*
 * Drives a RecyclerView of conversation rows: request and response entries, collapsible group rows
 * and top/bottom marker rows, each mapped to its own view type and holder. Callers replace the
 * whole list through setEntries or setEntriesWithQuickReplies and patch single rows with addEntry,
 * updateEntry and removeEntry, which find rows by id and then by timestamp. A long click opens a
 * ListPopupWindow menu and switches the adapter into selection mode; dismissing it or calling
 * clearSelection resets the per-entry selected flags and leaves the mode, and each change of that
 * mode rebinds every row. A player event stream subscribed in init drives the media controls of
 * one active row, whose entry id is also kept in shared preferences so a later bind can recognise
 * it. The RecyclerView must be attached before any scroll or bind, because scrollToTop and the
 * max-width getters read it.
 */
package ui.conversation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.ListPopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.chat.MediaPlayerControls
import app.chat.ShareHelper
import app.conversation.dpToPx
import app.conversation.fadeIn
import app.conversation.fadeOut
import app.conversation.isVisible
import app.conversation.resolveDimension
import app.conversation.animateTranslationY
import qg.DensityUtils
import app.player.startPlaybackService
import app.player.Song
import de.meldalio.mvk.core.utils.helpers.PreferencesHelper
import app.config.AppConfig
import app.core.ColorResource
import resources.DimenIds
import resources.DrawableIds
import resources.ViewIds
import app.state2.HelpPressed
import app.state2.LoadingState
import app.state2.MenuPlayEvent
import app.state2.MenuShareEvent
import app.state2.ConsentPromptShown
import app.state2.DeleteEvent
import app.state2.PlayEvent
import app.state2.ReadyEvent
import app.state2.RetryEvent
import app.state2.SelectionEvent
import app.state2.SubmitEvent
import app.state2.SuccessState
import app.ui.animation.flipVertically
import events.EventBus
import events.PlayerEventBase
import de.meldalio.mvk.core.source.local.model.conversation.BaseConversationEntry
import de.meldalio.mvk.core.source.local.model.conversation.ConversationEntry
import de.meldalio.mvk.ui.model.context.OptionsMenuItem
import de.meldalio.mvk.ui.model.history.CollapsibleEntry
import de.meldalio.mvk.ui.model.history.TopBottomReachedEntry
import de.meldalio.mvk.ui.utils.widgets.CollapsibleEntryView
import de.meldalio.mvk.ui.utils.widgets.ConversationView
import de.meldalio.mvk.ui.utils.widgets.TopBottomReachedView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlin.math.roundToInt
import ui.base.BaseViewHolder
import navigation.HistoryActions
import io.reactivex.schedulers.Schedulers

class ConversationAdapter(private val context: Context) : 
    RecyclerView.Adapter<BaseViewHolder<*>>() {

    /**
     * Backing list for every row; position 0 is where addEntry inserts by default and where
     * scrollToTop aims, and each element's runtime type decides its view type.
     */
    private val entries = mutableListOf<BaseConversationEntry>()
    private val disposables = CompositeDisposable()
    
    private var isDisabled: Boolean = false
    /**
     * The setter rebuilds all rows only when the value really changes, so setting true twice
     * causes one notifyDataSetChanged, and each holder then rebinds with the new mode.
     */
    var isSelectionMode: Boolean = false
        set(value) {
            val changed = field != value
            field = value
            if (changed) notifyDataSetChanged()
        }
    var isAlternateLayout: Boolean = false
    
    /**
     * Holder whose player controls receive the player events; it is claimed in bind or on a media
     * button press and cleared on stop or completion.
     */
    private var activeSmartcardHolder: ConversationViewHolder? = null
    private var activeSmartcardId: String? = null
    
    private var onPlayRequested: ((ConversationEntry) -> Unit)? = null
    private var onDeleteRequested: ((ConversationEntry) -> Unit)? = null
    private var onCollapsibleClick: ((CollapsibleEntry) -> Unit)? = null
    private var onQuickReplyCallback: ((ConversationEntry) -> Unit)? = null
    var onRequestClick: ((ConversationEntry, View) -> Unit)? = null
        private set
    var onResponseClick: ((ConversationEntry, View) -> Unit)? = null
        private set
    private var onExpandRequested: (() -> Unit)? = null
    
    private lateinit var recyclerView: RecyclerView
    private var actionPopup: ListPopupWindow? = null

    private val spacing = 12.dpToPx()
    private val spaceItemDecoration = SpacingDecoration()
    /**
     * Set for 200 ms after the popup is dismissed, so a request click that arrives together with
     * the dismissal is swallowed once instead of toggling the details.
     */
    private var isSuppressingClick = false

    /**
     * Stable ids must be switched on before the adapter gets observers; the media event
     * subscription starts here and lives until clearDisposables.
     */
    init {
        setHasStableIds(true)
        observeMediaEvents()
    }

    private fun ensureSelectionMode() {
        if (!isSelectionMode) {
            isSelectionMode = true
        }
    }

    /**
     * Replaces all rows in one rebuild; isFirst is read before the clear, so the list scrolls to
     * the top only when the adapter held nothing before, for example 0 rows then 5.
     */
    fun setEntries(items: List<BaseConversationEntry>) {
        val isFirst = itemCount == 0
        entries.clear()
        entries.addAll(items)
        notifyDataSetChanged()
        if (isFirst) scrollToTop()
        // clearSelection drops the popup and the selected flags, since the new rows may not match
        // the old selection.
        if (isSelectionMode) clearSelection()
    }

    /**
     * Same as setEntries, but first strips quick replies from all entries except the last one of
     * the given list.
     */
    fun setEntriesWithQuickReplies(items: List<ConversationEntry>) {
        val isFirst = itemCount == 0
        entries.clear()
        entries.addAll(normalizeQuickReplies(items))
        notifyDataSetChanged()
        if (isFirst) scrollToTop()
        if (isSelectionMode) clearSelection()
    }

    /**
     * Invisible entries are dropped; on an empty adapter the position argument is ignored and the
     * entry goes to index 0.
     */
    fun addEntry(entry: ConversationEntry, position: Int = 0) {
        if (!entry.isVisible) return
        if (entries.isEmpty()) {
            entries.add(entry)
            notifyItemInserted(0)
            scrollToTop()
        } else if (position in 0..itemCount) {
            if (position == 0) scrollToTop()
            entries.add(position, entry)
            notifyItemInserted(position)
            if (position == 0) scrollToTop()
        }
    }

    /**
     * Finds the row by id, then by timestamp; an entry with no match changes nothing.
     */
    fun updateEntry(entry: BaseConversationEntry) {
        val position = indexOfEntry(entry)
        if (entries.isEmpty() || position < 0) return
        
        if (position in 0 until itemCount) {
            val existingEntry = entries[position]
            // An invisible ConversationEntry leaves the row as it is. A visible one replaces a
            // conversation row in place, but when the matched row is of another type that row is
            // removed instead.
            if (entry is ConversationEntry) {
                if (entry.isVisible) {
                    if (existingEntry is ConversationEntry) {
                        entries[position] = entry
                        notifyItemChanged(position)
                        if (position == 0) scrollToTop()
                    } else {
                        entries.removeAt(position)
                        notifyItemRemoved(position)
                    }
                }
            } else if (entry is CollapsibleEntry) {
                entries[position] = entry
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Removes the matched row and rebuilds all rows rather than notifying one removal.
     */
    fun removeEntry(entry: BaseConversationEntry) {
        if (entries.isEmpty()) return
        val position = indexOfEntry(entry)
        if (position >= 0) {
            entries.remove(entries[position])
            notifyDataSetChanged()
        }
    }

    fun clearEntries() {
        entries.clear()
        notifyDataSetChanged()
    }

    /**
     * After dispose the CompositeDisposable also disposes anything added later, so the adapter
     * stops reacting to player events for good.
     */
    fun clearDisposables() {
        disposables.dispose()
    }

    // Matches by id first, then by timestamp
    private fun indexOfEntry(item: BaseConversationEntry): Int {
        // An entry with the same id wins; only when no id matches is the first row with the same
        // timestamp picked. With no match, indexOf(null) yields -1.
        val match = entries.firstOrNull { it.id == item.id }
            ?: entries.firstOrNull { it.timestamp == item.timestamp }
        return entries.indexOf(match)
    }

    /**
     * Keeps the RecyclerView that scrollToTop and the width getters read, and adds the spacing
     * decoration on each attach.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addItemDecoration(spaceItemDecoration)
        this.recyclerView = recyclerView
        recyclerView.setHasFixedSize(false)
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = true
    }

    /**
     * Views are built in code with full width and wrapped height; an unknown view type throws
     * IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val view = when (viewType) {
            TYPE_ENTRY -> ConversationView(context)
            TYPE_COLLAPSED -> CollapsibleEntryView(context)
            TYPE_TOP_BOTTOM -> TopBottomReachedView(context)
            else -> throw IllegalArgumentException()
        }.apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        return when (viewType) {
            // Callbacks are wired once per holder here and receive the item as an argument, so
            // they act on whatever entry the view shows at the time of the click.
            TYPE_ENTRY -> ConversationViewHolder(view).also { holder ->
                val conv = view as ConversationView
                conv.findViewById<View>(ViewIds.conversationContent)

                // Request view setup
                val request = conv.requestView
                // isDisabled is read only at creation; holders created while it is true keep no
                // request, response, card or quick reply callbacks.
                if (!isDisabled) {
                    request.clickCallback = { item ->
                        if (isAlternateLayout) {
                            AppConfig.analytics().track(PlayEvent)
                        } else {
                            AppConfig.analytics().track(SubmitEvent)
                        }
                        if (!isAlternateLayout) {
                            // In the default layout a click that comes right after a popup
                            // dismissal only resets the flag; otherwise it calls onRequestClick
                            // and toggles the details line.
                            if (isSuppressingClick) {
                                isSuppressingClick = false
                            } else {
                                onRequestClick?.invoke(item, conv.requestView)
                                // A hidden details line fades in over 200 ms and slides back to 0;
                                // a shown one fades out and slides up by half its height, so an 80
                                // px line moves to -40.
                                if (request.tvDetails.visibility == View.GONE) {
                                    request.tvDetails.fadeIn(200L)
                                        .andThen(request.tvDetails.animateTranslationY(0f))
                                        .subscribe()
                                } else {
                                    request.tvDetails.fadeOut(200L)
                                        .andThen(request.tvDetails.animateTranslationY(-request.tvDetails.height.toFloat() / 2f))
                                        .subscribe()
                                }
                            }
                        }
                    }
                    request.longClickCallback = { item ->
                        if (isAlternateLayout) {
                            AppConfig.analytics().track(SelectionEvent)
                        } else {
                            AppConfig.analytics().track(RetryEvent)
                        }
                        if (isSelectionMode) {
                            conv.selectionModeOverlay.performClick()
                        } else {
                            item.isRequestSelected = true
                            // With an empty menu configuration no popup opens.
                            if (AppConfig.getMenuConfig().items.size != 0) {
                                showPopupMenu(
                                    conv.requestView,
                                    AppConfig.getMenuConfig().items,
                                    item,
                                    Gravity.RIGHT,
                                    -20,
                                    item.request?.text?.toString()
                                )
                            }
                        }
                    }
                }

                // Response view setup
                val response = conv.responseView
                if (!isDisabled) {
                    response.clickCallback = { item ->
                        if (isAlternateLayout) {
                            AppConfig.analytics().track(PlayEvent)
                        } else {
                            AppConfig.analytics().track(SubmitEvent)
                        }
                    }
                    response.longClickCallback = { item ->
                        if (isAlternateLayout) {
                            AppConfig.analytics().track(SelectionEvent)
                        } else {
                            AppConfig.analytics().track(RetryEvent)
                        }
                        if (!item.isFirstMessageOfTheDay) {
                            if (isSelectionMode) {
                                conv.selectionModeOverlay.performClick()
                            } else {
                                item.isResponseSelected = true
                                if (AppConfig.getMenuConfig().items.size != 0) {
                                    showPopupMenu(
                                        conv.responseView, 
                                        AppConfig.getMenuConfig().items, 
                                        item, 
                                        Gravity.LEFT, 
                                        20, 
                                        item.response?.text?.toString()
                                    )
                                }
                            }
                        }
                    }
                }

                // Action cards setup
                val actionCards = conv.actionCardsView
                if (!isDisabled) {
                    // A card click reports the response view, not the card view, as the anchor to
                    // onResponseClick.
                    actionCards.clickCallback = { item ->
                        if (isAlternateLayout) {
                            AppConfig.analytics().track(PlayEvent)
                        } else {
                            AppConfig.analytics().track(SubmitEvent)
                        }
                        onResponseClick?.invoke(item, conv.responseView)
                    }
                    actionCards.longClickCallback = { item ->
                        if (isAlternateLayout) {
                            AppConfig.analytics().track(SelectionEvent)
                        } else {
                            AppConfig.analytics().track(RetryEvent)
                        }
                        if (isSelectionMode) {
                            conv.selectionModeOverlay.performClick()
                        } else {
                            // No text is passed for cards, so the share item falls back to sharing
                            // the card view.
                            item.isCardSelected = true
                            if (AppConfig.getMenuConfig().items.size != 0) {
                                showPopupMenu(
                                    conv.actionCardsView,
                                    AppConfig.getMenuConfig().items,
                                    item,
                                    Gravity.LEFT,
                                    20
                                )
                            }
                        }
                    }
                }

                // Quick replies setup
                val quickReplies = conv.quickRepliesView
                if (!isDisabled) {
                    // Passes the callback held at creation time; a callback set later through
                    // setOnQuickReplyCallback reaches only holders created afterwards.
                    quickReplies.setCallback(onQuickReplyCallback)
                }
            }
            TYPE_COLLAPSED -> CollapsibleEntryViewHolder(view)
            TYPE_TOP_BOTTOM -> TopBottomReachedViewHolder(view)
            else -> throw IllegalArgumentException()
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder<*>) {
        super.onViewRecycled(holder)
    }

    /**
     * Each holder casts the entry to its own type, which holds only while getItemViewType and the
     * holder types agree; an entry of another subtype maps to TYPE_ENTRY and would fail the
     * ConversationEntry cast.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val entry = entries[position]
        when (holder) {
            is ConversationViewHolder -> holder.bind(entry as ConversationEntry, position)
            is CollapsibleEntryViewHolder -> holder.bind(entry as CollapsibleEntry, position)
            is TopBottomReachedViewHolder -> holder.bind(entry as TopBottomReachedEntry, position)
        }
    }

    override fun getItemCount(): Int {
        return entries.size
    }

    /**
     * Ids come from each entry's own id, so an id follows the entry rather than the slot; an
     * insert at 0 leaves the ids of later rows unchanged.
     */
    override fun getItemId(position: Int): Long {
        return entries[position].id.hashCode().toLong()
    }

    /**
     * Entry types outside the three known ones fall back to the conversation layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (entries[position]) {
            is ConversationEntry -> TYPE_ENTRY
            is CollapsibleEntry -> TYPE_COLLAPSED
            is TopBottomReachedEntry -> TYPE_TOP_BOTTOM
            else -> TYPE_ENTRY
        }
    }

    /**
     * Posts SuccessState or LoadingState by layout, then builds a new ListPopupWindow, replacing
     * the previous one in actionPopup, anchored to the long-pressed view.
     */
    @SuppressLint("RestrictedApi", "UseCompatLoadingForDrawables")
    fun showPopupMenu(
        itemView: View,
        itemList: ArrayList<OptionsMenuItem>,
        entry: ConversationEntry,
        gravity: Int,
        horizontalOffset: Int,
        text: String? = null
    ) {
        // Post the appropriate state to the state bus
        if (isAlternateLayout) {
            AppConfig.getStateBus().post(SuccessState)
        } else {
            AppConfig.getStateBus().post(LoadingState)
        }

        // Create and configure the popup menu
        actionPopup = ListPopupWindow(context, null, ColorResource.popupMenuStyle)
        // The popup content is 600 px wide whatever the anchor width.
        actionPopup?.apply {
            setBackgroundDrawable(context.getDrawable(DrawableIds.popupMenuBackground))
            setContentWidth(600)
            anchorView = itemView
            setDropDownGravity(gravity)
            setHorizontalOffset(horizontalOffset)
            verticalOffset = 0
            setPromptPosition(0)

            val adapter = OptionsMenuAdapter(context, itemList)
            setAdapter(adapter)

            // Set item click listener
            setOnItemClickListener { _, _, position, _ ->
                val item = itemList[position]
                // Menu ids: 1 asks the owner to play the entry, 2 shares it, 3 opens the debug
                // screen and 4 asks the owner to delete it; other ids only close the popup.
                when (item.id) {
                    1 -> {
                        if (isAlternateLayout) {
                            AppConfig.analytics().track(MenuPlayEvent)
                        } else {
                            AppConfig.analytics().track(ConsentPromptShown)
                        }
                        onPlayRequested?.invoke(entry)
                        actionPopup!!.dismiss()
                    }
                    2 -> {
                        if (isAlternateLayout) {
                            AppConfig.analytics().track(MenuShareEvent)
                        } else {
                            AppConfig.analytics().track(ReadyEvent)
                        }
                        // Non-blank text is shared as text; null or blank text, as for cards,
                        // shares the anchor view instead.
                        if (!text.isNullOrBlank()) {
                            ShareHelper.shareText(context, text)
                        } else {
                            ShareHelper.shareView(context, itemView)
                        }
                        actionPopup!!.dismiss()
                    }
                    3 -> {
                        // The cast needs the adapter to have been created with an Activity
                        // context; any other context throws ClassCastException.
                        HistoryActions.openDebugScreen(context as Activity, entry)
                        actionPopup!!.dismiss()
                    }
                    4 -> {
                        if (isAlternateLayout) {
                            AppConfig.analytics().track(HelpPressed)
                        } else {
                            AppConfig.analytics().track(DeleteEvent)
                        }
                        // The popup closes before onDeleteRequested runs.
                        actionPopup!!.dismiss()
                        onDeleteRequested?.invoke(entry)
                    }
                }
                actionPopup!!.dismiss()
            }

            // Set dismiss listener
            setOnDismissListener {
                // Dismissal starts the 200 ms click suppression, then clears the selected flags
                // and leaves selection mode, which rebinds all rows.
                isSuppressingClick = true
                Handler(Looper.getMainLooper()).postDelayed({ isSuppressingClick = false }, 200L)
                clearSelection()
                isSelectionMode = false
                actionPopup!!.dismiss()
            }

            // A non-modal popup does not take focus.
            isModal = false

            // Toggle selection mode
            if (!isShowing) {
                // Showing the menu turns selection mode on, which rebinds every row with the
                // selection state.
                show()
                isSelectionMode = true
                ensureSelectionMode()
            } else {
                clearSelection()
                isSelectionMode = false
                dismiss()
            }
        }
    }

    /**
     * Mutates the given entries in place and returns the same list; an entry equal to the last one
     * keeps its quick replies, so with three entries only the third keeps them. An empty list
     * skips the loop.
     */
    private fun normalizeQuickReplies(items: List<ConversationEntry>): List<ConversationEntry> {
        for (entry in items) {
            if (entry != items.last()) {
                entry.response?.quickReplies = null
            }
        }
        return items
    }

    fun setOnPlayRequested(callback: ((ConversationEntry) -> Unit)?) {
        onPlayRequested = callback
    }

    fun setOnDeleteRequested(callback: ((ConversationEntry) -> Unit)?) {
        onDeleteRequested = callback
    }

    fun setOnCollapsibleClick(callback: ((CollapsibleEntry) -> Unit)?) {
        onCollapsibleClick = callback
    }

    fun setOnQuickReplyCallback(callback: ((ConversationEntry) -> Unit)?) {
        onQuickReplyCallback = callback
    }

    fun setOnExpandRequested(callback: (() -> Unit)?) {
        onExpandRequested = callback
    }

    /**
     * Scrolls the list back to the first entry, repeating the attempt
     * while the first visible item is not yet at the top.
     */
    private fun scrollToTop() {
        // Posts a check of the first visible row and repeats it every 100 ms until the list is at
        // the top.
        recyclerView.postDelayed(object : Runnable {
            override fun run() {
                val firstVisibleItem = (recyclerView.layoutManager as? LinearLayoutManager)
                    ?.findFirstVisibleItemPosition()
                
                when {
                    // A layout manager that is not a LinearLayoutManager gives null, so the list
                    // jumps to 0 once and the loop ends.
                    firstVisibleItem == null -> {
                        recyclerView.scrollToPosition(0)
                    }
                    
                    // A negative position such as NO_POSITION, when nothing is laid out, jumps to
                    // 0 without a further check.
                    firstVisibleItem < 0 -> {
                        (recyclerView.layoutManager as? LinearLayoutManager)
                            ?.scrollToPositionWithOffset(0, 0)
                    }
                    
                    // The first row is already at least partly visible, so one smooth scroll after
                    // 100 ms aligns it and the loop ends.
                    firstVisibleItem == 0 -> {
                        recyclerView.postDelayed({
                            recyclerView.smoothScrollToPosition(0)
                        }, 100L)
                    }
                    
                    // Near the top a smooth scroll is enough; the check repeats to confirm it
                    // landed.
                    firstVisibleItem in 1..2 -> {
                        recyclerView.smoothScrollToPosition(0)
                        recyclerView.postDelayed(this, 100L)
                    }
                    
                    // Far rows jump straight to 0 and the check repeats; for example, a first
                    // visible row of 5 jumps, the next check sees 0 and ends with a smooth scroll.
                    firstVisibleItem >= 3 -> {
                        (recyclerView.layoutManager as? LinearLayoutManager)
                            ?.scrollToPositionWithOffset(0, 0)
                        recyclerView.postDelayed(this, 100L)
                    }
                }
            }
        }, 0L)
    }

    /**
     * Only conversation rows get offsets here; other row types keep the zero offsets RecyclerView
     * starts from.
     */
    inner class SpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val adapter = parent.adapter
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION || adapter == null) return
            
            val viewType = adapter.getItemViewType(position)
            // Only position 1 looks at the row before it; every other position compares with its
            // own type.
            val previousViewType = if (position == 1) {
                adapter.getItemViewType(0)
            } else {
                viewType
            }
            
            context.resolveDimension(DimenIds.entryTopSpacing).roundToInt()
            val bottomSpacing = context.resolveDimension(DimenIds.entryBottomSpacing).roundToInt()
            
            when (viewType) {
                TYPE_ENTRY -> {
                    when (position) {
                        // Row 1 gets the bottom spacing when row 0 is a top/bottom marker; row 0
                        // compares with itself, so it always gets 0.
                        0, 1 -> {
                            outRect.top = 0
                            outRect.bottom = if (previousViewType == TYPE_TOP_BOTTOM) {
                                bottomSpacing
                            } else {
                                0
                            }
                        }
                        else -> {
                            outRect.apply {
                                top = 0
                                bottom = 0
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Request and response bubbles may take 70 percent of the list width, for example 756 px of
     * 1080.
     */
    private val requestMaxWidth: Int
        get() = (recyclerView.width * 0.7f).roundToInt()

    private val responseMaxWidth: Int
        get() = (recyclerView.width * 0.7f).roundToInt()

    /**
     * Card width uses the DensityUtils factor for this context instead of the fixed 70 percent.
     */
    private val actionCardsMaxWidth: Int
        get() = (recyclerView.width * DensityUtils.cardsWidthFactor(context)).roundToInt()

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and the
     * decoration.
     */
    companion object {
        private const val TYPE_ENTRY = 0
        private const val TYPE_COLLAPSED = 1
        private const val TYPE_TOP_BOTTOM = 2
    }

    /**
     * Holds a ConversationView and ties its media controls to the adapter's active smartcard
     * state.
     */
    inner class ConversationViewHolder(itemView: View) : BaseViewHolder<ConversationEntry>(itemView) {
        val conversationView = itemView as ConversationView

        /**
         * Passes the adapter's selection, click suppression and layout flags with the entry on
         * each bind.
         */
        override fun bind(item: ConversationEntry, position: Int) {
            conversationView.bind(item, isSelectionMode, isSuppressingClick, isAlternateLayout)
            // Collapsed entries get zero width and almost no height, so they stay in the list
            // without showing; expanded ones use MATCH_PARENT (-1) by WRAP_CONTENT (-2).
            conversationView.layoutParams = if (item.isCollapsed) {
                if (position == 0) {
                    RecyclerView.LayoutParams(0, 1)  // Keep height=1 for first entry
                } else {
                    RecyclerView.LayoutParams(0, 0) // Zero height for others
                }
            } else {
                RecyclerView.LayoutParams(-1, -2)
            }

            // Widths come from the current list width, so a row bound before layout gets 0.
            updateMaxWidths(conversationView)

            // A rebound row that does not show the active smartcard stops its player, because a
            // recycled view may still show another entry's playback.
            if (getActiveSmartcardIdPref() == item.id) {
                activeSmartcardHolder = this
            } else {
                if (activeSmartcardHolder === this) activeSmartcardHolder = null
                stopSmartcardOf(this)
            }

            // Only the first MediaPlayerControls among the card views is wired.
            val myMediaPlayerView = conversationView.actionCardsView.smartcardViews
                .filterIsInstance<MediaPlayerControls>()
                .firstOrNull()

            myMediaPlayerView?.let { smartcard ->
                smartcard.setOnSeekBarProgressChanged { progress ->
                    context.startPlaybackService(
                        "de.mvk.musicplayer.action.SET_PROGRESS",
                        null,
                        progress
                    )
                }

                // A press does nothing while the MIC_STATE preference is true or when the response
                // has no card data.
                smartcard.setMediaButtonCallback {
                    if (getMicState() == false) {
                        // Each Song field takes the first non-null source, else an empty string;
                        // with titleText null and text "Hi", the name is "Hi".
                        item.response?.card?.data?.let { data ->
                            Song(
                                name = data.titleText ?: data.text ?: "",
                                album = data.typeDescription ?: data.subTitle ?: "",
                                url = data.mediaUrl ?: "",
                                coverUrl = data.imageUrl ?: data.iconUrl ?: data.logoUrl ?: ""
                            ).let { song ->
                                if (getActiveSmartcardIdPref() != item.id) {
                                    // Pressing play on another entry stops the player shown by the
                                    // previous active holder before this one takes over.
                                    activeSmartcardHolder?.let { stopSmartcardOf(it) }
                                }
                                activeSmartcardHolder = this@ConversationViewHolder
                                setActiveSmartcardIdPref(item.id)

                                // The entry id is stored first so rows bound from now on recognise
                                // this entry as the playing one.
                                context.startPlaybackService(
                                    "de.mvk.musicplayer.action.PLAY_TRACK",
                                    song
                                )
                            }
                        }
                    }
                }
                if (getActiveSmartcardIdPref() != null && getActiveSmartcardIdPref() == item.id) {
                    activeSmartcardHolder = this
                }
            }
        }

        /**
         * Quick replies share the response width limit.
         */
        private fun updateMaxWidths(binding: ConversationView) {
            binding.requestView.updateMaxWidth(requestMaxWidth)
            binding.responseView.updateMaxWidth(responseMaxWidth)
            binding.actionCardsView.updateMaxWidth(actionCardsMaxWidth)
            binding.quickRepliesView.updateMaxWidth(responseMaxWidth)
        }
    }

    /**
     * The view is assigned on bind rather than in the constructor.
     */
    inner class TopBottomReachedViewHolder(itemView: View) : BaseViewHolder<TopBottomReachedEntry>(itemView) {
        lateinit var view: TopBottomReachedView

        override fun bind(item: TopBottomReachedEntry, position: Int) {
            view = itemView as TopBottomReachedView
            view.bind(item)
        }
    }

    /**
     * Callbacks are set again on each bind, so they always capture the entry being shown.
     */
    inner class CollapsibleEntryViewHolder(itemView: View) : BaseViewHolder<CollapsibleEntry>(itemView) {
        override fun bind(item: CollapsibleEntry, position: Int) {
            val collapsibleEntryView = itemView as CollapsibleEntryView

            collapsibleEntryView.apply {
                // In selection mode clicks are ignored; otherwise the expand button flips over 200
                // ms and onCollapsibleClick runs when the flip completes, whatever the collapsed
                // state.
                clickCallback = { entry ->
                    if (!isSelectionMode) {
                        val completable = btnExpand.flipVertically(200L)
                        if (item.isCollapsed) {
                            completable.doOnComplete {
                                onCollapsibleClick?.invoke(entry)
                            }.subscribe()
                        } else {
                            completable.doOnComplete {
                                onCollapsibleClick?.invoke(entry)
                            }.subscribe()
                        }
                    }
                }
                // The overlay only reacts in selection mode: it leaves the mode and then asks the
                // owner to expand.
                selectionOverlay.setOnClickListener {
                    if (isSelectionMode) {
                        clearSelection()
                        onExpandRequested?.invoke()
                    }
                }
                // Uses the same width limit as response bubbles.
                updateMaxWidth(responseMaxWidth)
                bind(item, isSelectionMode)
            }
        }
    }

    /**
     * A missing preference reads as false, so the media button works until MIC_STATE is stored as
     * true.
     */
    private fun getMicState(): Boolean? {
        return PreferencesHelper.getPreferences(context).getBoolean("MIC_STATE", false)
    }

    /**
     * Null when no media smartcard is marked active.
     */
    private fun getActiveSmartcardIdPref(): String? {
        return PreferencesHelper.getPreferences(context).getString("ACTIVE_MEDIA_SMARTCARD_ID_KEY", null)
    }

    /**
     * Keeps the id in the field and in preferences; null clears both.
     */
    private fun setActiveSmartcardIdPref(smartcardId: String?) {
        activeSmartcardId = smartcardId
        PreferencesHelper.putValue(
            PreferencesHelper.getPreferences(context),
            "ACTIVE_MEDIA_SMARTCARD_ID_KEY",
            smartcardId
        )
    }

    /**
     * A row without MediaPlayerControls is left as it is.
     */
    private fun stopSmartcardOf(holder: ConversationViewHolder) {
        val smartcard = holder.conversationView.actionCardsView.smartcardViews
            .filterIsInstance<MediaPlayerControls>()
            .firstOrNull()
        smartcard?.onStop()
    }

    /**
     * Progress goes only to the active holder; with no active holder the update is dropped.
     */
    private fun updateMediaControls(isPlaying: Boolean, progress: Int, duration: Int) {
        findSmartcardView()?.updateMediaControls(isPlaying, progress, duration)
    }

    /**
     * Player updates go only to the holder last marked active. A holder rebound to another entry
     * is no longer marked active.
     */
    private fun findSmartcardView(): MediaPlayerControls? {
        return activeSmartcardHolder?.conversationView?.actionCardsView
            ?.smartcardViews
            ?.filterIsInstance<MediaPlayerControls>()
            ?.firstOrNull()
    }

    /**
     * Stops the active player, then forgets the holder and the stored id, so no row is treated as
     * active on the next bind.
     */
    private fun resetSmartcard() {
        findSmartcardView()?.onStop()
        activeSmartcardHolder?.let { holder ->
            stopSmartcardOf(holder)
        }
        activeSmartcardHolder = null
        setActiveSmartcardIdPref(null)
    }

    private fun showLoading() {
        findSmartcardView()?.onLoading()
    }

    private fun pauseSmartcard() {
        findSmartcardView()?.onPause()
    }

    private fun playSmartcard() {
        findSmartcardView()?.onPlay()
    }

    /**
     * Events are delivered on the main thread because every handler touches views; the empty error
     * handler ends the stream on error without crashing.
     */
    private fun observeMediaEvents() {
        EventBus.observe(PlayerEventBase::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { event ->
                    when (event) {
                        // Resumed and Paused switch the active controls; Started shows loading;
                        // Stopped and Completed both reset the active row.
                        PlayerEventBase.Resumed -> playSmartcard()
                        PlayerEventBase.Paused -> pauseSmartcard()
                        is PlayerEventBase.ProgressUpdated -> {
                            updateMediaControls(event.isPlaying, event.progress, event.duration)
                        }
                        PlayerEventBase.Started -> showLoading()
                        PlayerEventBase.Stopped,
                        PlayerEventBase.Completed -> resetSmartcard()
                    }
                }
            ) { }
            .addTo(disposables)
    }

    fun getOnCollapsibleClick(): ((CollapsibleEntry) -> Unit)? = onCollapsibleClick

    fun getOnExpandRequested(): (() -> Unit)? = onExpandRequested

    /**
     * Dismisses any popup first; flags are reset only in selection mode, so outside it nothing
     * else happens.
     */
    fun clearSelection() {
        actionPopup?.dismiss()
        // Leaving selection mode through the setter rebuilds all rows so the cleared flags show at
        // once.
        if (isSelectionMode) {
            entries.filterIsInstance<ConversationEntry>().forEach { entry ->
                entry.isRequestSelected = false
                entry.isResponseSelected = false
                entry.isCardSelected = false
            }
            isSelectionMode = false
        }
    }
}
