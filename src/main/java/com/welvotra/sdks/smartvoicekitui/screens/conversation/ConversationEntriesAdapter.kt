/*
 * Feeds a RecyclerView with conversation entries, collapsible headers and top-reached markers,
 * picking a view and holder for each entry type and attaching click handlers unless read-only. All
 * entries live in one list; add, update, remove and setItems change it, notify the view, and often
 * send the list back to its first position. A playback event stream, subscribed at construction,
 * drives the media card of the active view holder, and the active media's id is kept in
 * preferences so rebinding a recycled row can tell whether it owns playback. Selection mode is a
 * flag whose changes redraw every row. J must run before any width or scroll call, since those
 * read the lateinit recyclerView.
 */
package com.welvotra.sdks.smartvoicekitui.screens.conversation

import android.content.Context
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.s_2
import com.welvotra.sdks.smartvoicekitcommons.data.model.BaseConversationEntry
import com.welvotra.sdks.smartvoicekitcommons.data.model.CollapsibleHeaderEntry
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitcommons.data.model.history.TopReachedEntry
import com.welvotra.sdks.smartvoicekitcommons.rx.EventBus
import com.welvotra.sdks.smartvoicekitcommons.rx.PlaybackEvent
import com.welvotra.sdks.smartvoicekitcommons.rx.RxSchedulers
import com.welvotra.sdks.smartvoicekitcommons.utils.PreferenceStore
import com.welvotra.sdks.smartvoicekitwidgets.WidthCalculator
import com.welvotra.sdks.smartvoicekitwidgets.conversation.card.ConversationCardListener
import com.welvotra.sdks.smartvoicekitwidgets.conversation.entry.EntryCollapsibleHeaderView
import com.welvotra.sdks.smartvoicekitwidgets.conversation.entry.EntryConversationView
import com.welvotra.sdks.smartvoicekitwidgets.conversation.entry.EntryTopReachedView
import gf.DimensionUtils
import filters.ConversationEntryFilters
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.CompletableSubject
import kotlin.math.roundToInt
import com.welvotra.sdks.smartvoicekitwidgets.DimenIds as Dimens
import qg.ContextDimensions
import qg.DensityUtils
import uiutils.offsetInRecycler
import uiutils.visibleRatio

/**
 * context creates the entry views, resolves dimensions and ratios, and opens the preferences that
 * hold the active media id.
 */
class ConversationEntriesAdapter(private val context: Context) :
    RecyclerView.Adapter<ConversationEntriesAdapter.BaseViewHolder<*>>() {
    companion object {
        /**
         * Preference key under which the id of the currently playing smartcard's entry is stored.
         */
        private val ACTIVE_MEDIA_SMARTCARD_ID = "ACTIVE_MEDIA_SMARTCARD_ID"
    }

    /**
     * Subscribing runs refreshSelection, which turns selection mode on when it is off and clears
     * it when it is on.
     */
    private val initialLoad = Completable.fromAction {
        refreshSelection()
        Completable.d()
    }

    /**
     * Backing list for every adapter position; u, v, w and K all index into it, so each change
     * needs a notify call to keep the view consistent.
     */
    private val entries = ArrayList<BaseConversationEntry>()

    private val spacingDecoration = ItemSpacingDecoration()
    /**
     * Assigned in J; any width or scroll helper called before the adapter is attached throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView
    private val spacing =
        DimensionUtils.dpToPx(12)
    /**
     * Holder whose first ConversationCardListener receives playback updates; null when nothing
     * plays or when that holder has been recycled.
     */
    private var activeViewHolder: ConversationEntryViewHolder? = null
    /**
     * Starts at -1, which matches no adapter position, so the bind check against it fails until
     * the value changes.
     */
    private var activePosition = -1
    private var selectedEntry: ConversationEntry? = null
    /**
     * When true, M attaches no click, long-click or quick-reply callbacks to new conversation
     * views.
     */
    private var isReadOnly = false

    var onEntryClick: ((entry: ConversationEntry) -> Unit)? = null
    var onHeaderClick: ((entry: CollapsibleHeaderEntry) -> Unit)? = null
    var onEntryToggle: ((entry: ConversationEntry) -> Unit)? = null
    var onEntryDismissed: ((entry: ConversationEntry) -> Unit)? = null
    var onQuickReplyClick: ((quickReply: ConversationEntry) -> Unit)? = null
    var onRequestClick: ((requestView: ConversationEntry, anchor: View) -> Unit)? = null
    var onRequestLongClick: ((request: ConversationEntry, anchor: View) -> Boolean)? = null
    var onResponseClick: ((responseView: ConversationEntry, anchor: View) -> Unit)? = null
    /**
     * Invoked after a tap on a header's selection overlay has cleared selection mode.
     */
    var onSelectionCleared: (() -> Unit)? = null
    var onEntryContextMenu: ((ConversationEntry?) -> Unit)? = null
    var onTextSelected: ((text: String, popupAnchor: View) -> Unit)? = null

    var isSelectionMode: Boolean = false
        set(value) {
            // Notifying only on a real change keeps repeated assignments of the same value from
            // rebinding every row.
            val shouldUpdate = field != value
            field = value
            if (shouldUpdate) {
               notifyDataSetChanged()
            }
        }

    private val disposables = CompositeDisposable()
    private var popupWindow: PopupWindow? = null

    init {
        // Stable ids from v let RecyclerView keep views matched to entries across
        // notifyDataSetChanged; Android only allows this call before observers register, so it has
        // to run here.
        setHasStableIds(true)
        subscribePlayback()
    }

    private fun subscribePlayback() {
        // Events are observed on the main scheduler because every handler touches views; errors go
        // to ErrorLogger.LOGGER, and the subscription is kept in disposables.
        EventBus.listen(PlaybackEvent::class.java)
            .subscribeOn(RxSchedulers.background())
            .observeOn(RxSchedulers.main())
            .subscribe({
                when(it){
                    PlaybackEvent.PlaybackResumed -> onMediaPlayed()
                    PlaybackEvent.PlaybackPaused -> onMediaPaused()
                    is PlaybackEvent.PlaybackProgress -> updateMediaControls(it.isPlaying, it.position, it.duration)
                    PlaybackEvent.PlaybackLoading -> onMediaLoading()
                    // A stop and an error are handled the same way, so the active holder and the
                    // stored id are cleared in either case.
                    PlaybackEvent.PlaybackStopped, PlaybackEvent.PlaybackError -> onMediaStopped()
                }
            }, ErrorLogger.LOGGER)
            .addTo(disposables)
    }

    /**
     * Call this when the adapter is done with; disposables holds the playback subscription made in
     * init.
     */
    fun dispose(){
        disposables.d()
    }

    // An entry matches on the same id first; only when no id matches is the first entry with the
    // same timestamp picked.
    private fun indexOfEntry(entry: BaseConversationEntry) =
        entries.indexOf(entries.find { it.getId() == entry.getId() }
            ?: entries.find { it.getTimestamp() == entry.getTimestamp() })

    /**
     * Does nothing when there is no active holder or when its cards contain no
     * ConversationCardListener.
     */
    private fun updateMediaControls(isPlaying: Boolean, position: Int, duration: Int) =
        findCardListener()?.updateMediaControls(isPlaying, position, duration)

    private fun onMediaLoading(){
        findCardListener()?.onLoading()
    }

    private fun onMediaPaused() {
        val cardView = findCardListener()
        cardView?.onPause()
    }

    private fun onMediaPlayed(){
        val cardView = findCardListener()
        cardView?.onPlay()

    }

    /**
     * Clearing both the holder and the stored id means a later bind finds no match and cannot
     * reattach a row to media that has ended.
     */
    private fun onMediaStopped(){
        findCardListener()?.onStop()
        activeViewHolder?.let {
            releaseCardPlayer(it)
        }
        activeViewHolder = null
        storeActiveMediaId(null)
    }

    /**
     * Only the first ConversationCardListener among the holder's smartcards is stopped; rows
     * without one are left as they are.
     */
    private fun releaseCardPlayer(viewHolder: ConversationEntryViewHolder){
        val cardView = viewHolder.entryView.getCardsView().getSmartcardViews().filterIsInstance<ConversationCardListener>().firstOrNull()
        cardView?.onStop()
    }

    /**
     * The safe-call chain yields null at the first missing link: no active holder, no cards view,
     * or no listener card.
     */
    private fun findCardListener(): ConversationCardListener? = activeViewHolder?.entryView?.getCardsView()?.getSmartcardViews()?.filterIsInstance<ConversationCardListener>()?.firstOrNull()

    /**
     * Returns null when no id has been stored, which bind treats as no active media.
     */
    private fun activeMediaSmartcardId(): String? = PreferenceStore.preferences(context).getString(ACTIVE_MEDIA_SMARTCARD_ID, null)
    /**
     * onMediaStopped passes null here to clear the stored id.
     */
    private fun storeActiveMediaId(id: String?) = PreferenceStore.putString(PreferenceStore.preferences(context), ACTIVE_MEDIA_SMARTCARD_ID, id)

    /**
     * Caps are a share of the width WidthCalculator reports; if it returns 1000 and the ratio is
     * 0.75, the cap is 750 px after rounding.
     */
    private fun requestMaxWidth() =
        (WidthCalculator.availableWidth(context, recyclerView.width) * DensityUtils.requestRatio(context)).roundToInt()

    private fun responseMaxWidth() =
        (WidthCalculator.availableWidth(context, recyclerView.width) * DensityUtils.responseRatio(context)).roundToInt()

    private fun cardsMaxWidth() =
        (WidthCalculator.availableWidth(context, recyclerView.width) * DensityUtils.cardRatio(context)).roundToInt()

    private fun enterSelectionMode() {
        if (!this.isSelectionMode) {
            this.isSelectionMode = true
        }
    }

    /**
     * Acts as a toggle: clearSelection sets the flag to false, while enterSelectionMode sets it to
     * true.
     */
    private fun refreshSelection(){
        if(isSelectionMode){
            clearSelection()
        } else {
            enterSelectionMode()
        }
    }

    // Scrolls the list until the given entry view is fully shown below the top padding;
    // the returned Completable finishes once no scrolling is needed or the scroll listener completes it.
    private fun scrollEntryIntoView(
        view: View,
        viewportTopPadding: Int,
        selectedPositon: Int
    ) : Completable {
        val emitter = CompletableSubject.create()
        val manager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisible = manager.X1()
        val lastVisible = manager.d2()
        val listener = ScrollIdleListener(emitter)

        val ratio = view.visibleRatio()
        val top = view.offsetInRecycler(recyclerView)

        // Fully visible view: completes at once if its top is at or below the padding, else
        // scrolls by top minus padding; top 20 and padding 48 scroll by -28, moving the content
        // down.
        when {
            (ratio == 1.0) -> if (top >= viewportTopPadding) emitter.onComplete()
            else {
                recyclerView.addOnScrollListener(listener)
                recyclerView.smoothScrollBy(0, top - viewportTopPadding)
            }
            (firstVisible <= selectedPositon && (lastVisible != RecyclerView.NO_POSITION || firstVisible != RecyclerView.NO_POSITION)) -> {
                if (lastVisible < selectedPositon) {
                    // For a 200 px view with ratio 0.25, hidden is 150, so with padding 48 the
                    // list scrolls by -198.
                    val hidden = ((1 - ratio) * view.height).roundToInt()
                    if (hidden > 0) {
                        recyclerView.addOnScrollListener(listener)
                        recyclerView.smoothScrollBy(0, -hidden - viewportTopPadding)
                    }
                } else emitter.onComplete()
            }
            else -> {
                // Partly hidden view elsewhere: if its top less the hidden part would sit above
                // the padding it is aligned to the padding, otherwise it is scrolled by the hidden
                // amount; height 100, ratio 0.6, top 100 and padding 48 give hidden 40 and a
                // scroll of 40.
                val hidden = ((1 - ratio) * view.height).roundToInt()
                if ((top - hidden) < viewportTopPadding) {
                    recyclerView.addOnScrollListener(listener)
                    recyclerView.smoothScrollBy(0, top - viewportTopPadding)
                } else if (hidden > 0) {
                    recyclerView.addOnScrollListener(listener)
                    recyclerView.smoothScrollBy(0, hidden)
                }
            }
        }
        // Callers see completion either right away or when the scroll listener completes the
        // subject.
        return emitter
    }

    private fun clearSelection() {
        // The popup is dismissed even when selection mode is already off.
        popupWindow?.dismiss()
        if (isSelectionMode) {
            val entries = entries.filterIsInstance<ConversationEntry>()
            entries.forEach {
                it.setRequestSelected(false)
                it.setResponseSelected(false)
                it.setCardSelected(false)
            }
            // Setting the flag goes through its setter, which redraws all rows without their
            // highlight.
            isSelectionMode = false
        }
    }

    fun addEntry(entry: ConversationEntry, position: Int = 0) {
        // Entries rejected by ConversationEntryFilters are dropped without notice.
        val passed = ConversationEntryFilters.filter(entry)
        if (passed) {
            if (entries.isEmpty()) {
                entries.add(entry)
                C(0)
                scrollToTop()
            } else if (position >= 0 && (u() >= position)) {
                // For an insert at the head, scrollToTop is posted both before and after the
                // insert.
                if (position == 0) {
                    scrollToTop()
                }
                entries.add(position, entry)
                C(position)
                if (position == 0) {
                    scrollToTop()
                }
            }
        }
    }

    // Repeats itself until the list rests at the first position.
    private fun scrollToTop() {
        recyclerView.postDelayed(object :
            Runnable {
            override fun run() {
                val pos = (recyclerView.layoutManager as? LinearLayoutManager)
                    ?.X1()

                // A null position (no LinearLayoutManager) goes to the else branch and jumps
                // straight to position 0; a negative one calls G2 once and stops.
                when (pos) {
                    in Integer.MIN_VALUE..-1 -> (recyclerView.layoutManager as? LinearLayoutManager)
                        ?.G2(0, 0)
                    // Already at position 0: one more smooth scroll, 100 ms later, with no further
                    // check.
                    0 -> recyclerView.postDelayed(object : Runnable {
                        override fun run() {
                            recyclerView.smoothScrollToPosition(0)
                        }
                    }, 100)
                    in 1..2 -> {
                        recyclerView.smoothScrollToPosition(0)
                        // this is the anonymous Runnable, so the check repeats every 100 ms until
                        // position 0 is reached.
                        recyclerView.postDelayed(this, 100)
                    }
                    in 3..Integer.MAX_VALUE -> {
                        (recyclerView.layoutManager as? LinearLayoutManager)
                            ?.G2(0, 0)
                        recyclerView.postDelayed(this, 100)
                    }
                    else -> recyclerView.scrollToPosition(0)
                }

            }

        }, 0)
    }

    /**
     * viewType comes from w: 0 conversation, 1 header, 2 top reached; any other value throws
     * IllegalArgumentException.
     */
    override fun M(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val frame = when (viewType) {
            0 -> EntryConversationView(
                context
            )
            1 -> EntryCollapsibleHeaderView(
                context
            )
            2 -> EntryTopReachedView(
                context
            )
            else -> throw IllegalArgumentException()
        }

        // Rows fill the list's width and take their content's height; bind may later replace these
        // params for collapsed entries.
        frame.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )


        return when (viewType) {
            0 -> {
                val holder = ConversationEntryViewHolder(frame)
                (frame as EntryConversationView).apply {
                    getRequestView().apply {
                        // Each handler receives the subview, the frame and this adapter, so it can
                        // reach the adapter's callbacks and state.
                        if (!isReadOnly) {
                            setClickCallback(ToggleDetailsHandler(this, frame, this@ConversationEntriesAdapter, frame))
                            setLongClickCallback(ItemClickHandler(this, frame, this@ConversationEntriesAdapter, frame))
                        }
                    }
                    getResponseView().apply {
                        if (!isReadOnly) {
                            setLongClickCallback(ResponseLongClickHandler(this, frame, this@ConversationEntriesAdapter, frame))
                        }
                    }
                    getCardsView().apply {
                        if (!isReadOnly) {
                            setClickCallback(CardClickHandler(frame, this@ConversationEntriesAdapter, frame))
                            setLongClickCallback(CardLongClickHandler(this, frame, this@ConversationEntriesAdapter, frame))
                        }
                    }
                    getQuickRepliesView().apply {
                        if (!isReadOnly) {
                            // The value of onQuickReplyClick is read when the view is created, so
                            // assigning it later does not reach views that already exist.
                            setCallback(onQuickReplyClick)
                        }
                    }
                }



                return holder
            }

            1 -> CollapsibleEntryViewHolder(frame)
            2 -> TopReachedViewHolder(frame)
            else -> {
                throw IllegalArgumentException()
            }
        }
    }

    /**
     * Item count is the size of entries.
     */
    override fun u() = entries.size
    /**
     * Ids come from each entry's own id, so an entry keeps its id when it moves to another index.
     */
    override fun v(position: Int) = entries[position].getId().hashCode().toLong()
    fun clearEntries() {
        entries.clear()
        notifyDataSetChanged()
    }
    /**
     * Logs when the list is empty; an item matching no id or timestamp is ignored.
     */
    fun removeEntry(item: BaseConversationEntry)  {
        if (entries.isEmpty()) {
            Log.e(
                ConversationEntriesAdapter::class.java.simpleName,
                "Cannot delete item: empty entries set"
            )
        } else {
            val index = indexOfEntry(item)
            if(index >= 0){
                entries.remove(entries[index])
                notifyDataSetChanged()
            }
        }

    }

    fun setItems(items: List<BaseConversationEntry>) {
        // Checked before clearing, so only the first load into an empty adapter scrolls to the
        // top; replacing a list of 5 with a list of 8 does not.
        val isFirstLoad = this.u() == 0
        entries.clear()
        entries.addAll(items)
        notifyDataSetChanged()
        if (isFirstLoad) scrollToTop()
    }

    fun updateEntry(item: BaseConversationEntry) {
        val position = indexOfEntry(item)
        // indexOfEntry returns -1 when nothing matches, so this branch catches both an empty list
        // and an unknown item.
        if (entries.isEmpty() || position < 0) {
            Log.e(
                ConversationEntriesAdapter::class.simpleName,
                "Item position not in rage(0, ${u() - 1})"
            )
        } else if (position >= 0 && u() > position) {
            val selectedItem = entries[position]
            if (item is ConversationEntry) {
                // A conversation entry that fails the filters leaves the old entry in place.
                if (ConversationEntryFilters.filter(item)) {
                    if (selectedItem is ConversationEntry) {
                        entries[position] = item
                        notifyDataSetChanged()
                        if(position == 0){
                            scrollToTop()
                        }
                    } else {
                        // A conversation entry that replaces an entry of another type is removed
                        // and inserted at the same index, so it keeps that position.
                        entries.removeAt(position)
                        entries.add(position, item)
                        notifyDataSetChanged()
                    }
                }
            } else if (item is CollapsibleHeaderEntry) {
                entries[position] = item
                notifyDataSetChanged()
            }
        }

    }

    /**
     * Attaching adds the spacing decoration and stores the RecyclerView that the width and scroll
     * helpers read.
     */
    override fun J(recyclerView: RecyclerView) {
        super.J(recyclerView)
        recyclerView.addItemDecoration(spacingDecoration)
        this.recyclerView = recyclerView
        // Rows can change height on collapse or rebind, so the list's size is not treated as
        // fixed.
        this.recyclerView.setHasFixedSize(false)
        val animation = this.recyclerView.itemAnimator as? s_2
        animation?.R(true)
    }


    // View types: 0 conversation entry, 1 collapsible header, 2 top reached.
    override fun w(position: Int): Int {
        // Entries of any other type also map to 0, so M builds a conversation view for them.
        return when (entries[position]) {
            is ConversationEntry -> 0
            is CollapsibleHeaderEntry -> 1
            is TopReachedEntry -> 2
            else -> 0
        }
    }

    /**
     * Recycling the active holder stops its player and drops it, so playback events never reach a
     * view that is bound to another entry; the stored id stays, and bind can restore the holder
     * later.
     */
    override fun R(holder: BaseViewHolder<*>) {
        super.R(holder)
        if(holder is ConversationEntryViewHolder){
            if (holder === activeViewHolder) {
                activeViewHolder?.let {
                    releaseCardPlayer(it)
                }
                activeViewHolder = null
            }
        }
    }
    /**
     * The casts rely on w having chosen the holder type from this same entry.
     */
    override fun K(holder: BaseViewHolder<*>, position: Int) {
        val entry = entries[position]
        when (holder) {
            is ConversationEntryViewHolder -> holder.bind(entry as ConversationEntry, position)
            is TopReachedViewHolder -> holder.bind(entry as TopReachedEntry, position)
            is CollapsibleEntryViewHolder -> holder.bind(entry as CollapsibleHeaderEntry, position)
        }
    }

    inner class CollapsibleEntryViewHolder(itemView: View) :
        BaseViewHolder<CollapsibleHeaderEntry>(itemView) {
        fun bind(item: CollapsibleHeaderEntry, position: Int) {
            (itemView as EntryCollapsibleHeaderView).apply {
                // A fresh click handler is set on each bind, so it always refers to the header
                // entry now shown.
                setClickCallback(ExpandClickHandler(this, this@CollapsibleEntryViewHolder, item))

                // A tap on the overlay only acts in selection mode: it clears selection and then
                // notifies onSelectionCleared.
                getSelectionOverlay().setOnClickListener {
                    if (isSelectionMode) {
                        clearSelection()
                        onSelectionCleared?.invoke()
                    }
                }
                // Headers use the response width cap.
                updateMaxWidth(responseMaxWidth())
                bind(item, isSelectionMode)
            }
        }
    }

    inner class TopReachedViewHolder(itemView: View) :
        BaseViewHolder<TopReachedEntry>(itemView) {
        lateinit var topReachedView: EntryTopReachedView

        fun bind(item: TopReachedEntry, position: Int) {
            topReachedView = (itemView as EntryTopReachedView)
            topReachedView.bind(item)
        }
    }

    inner class ConversationEntryViewHolder(itemView: View) :
        BaseViewHolder<ConversationEntry>(itemView) {
        /**
         * Safe to cast, since M only builds this holder for type 0, and that type always gets an
         * EntryConversationView.
         */
        val entryView = (itemView as EntryConversationView)

        private fun updateMaxWidths(conversationView: EntryConversationView) {
            conversationView.run {
                getRequestView().updateMaxWidth(requestMaxWidth())
                getResponseView().updateMaxWidth(responseMaxWidth())
                getCardsView().updateMaxWidth(cardsMaxWidth())
                getQuickRepliesView().updateMaxWidth(requestMaxWidth())
            }
        }


        /**
         * Binds content, layout, widths and media state on every call, because the recycled view
         * may still carry another entry's state.
         */
        fun bind(item: ConversationEntry, position: Int) {
            this.apply {
                entryView.bind(item, isSelectionMode)
                // Collapsed entries get zero-size params, except at position 0, which keeps a
                // height of 1.
                entryView.setLayoutParams(
                    if(item.isCollapsed()) {
                        if(position == 0){
                            RecyclerView.LayoutParams(0, 1)
                        } else {
                            RecyclerView.LayoutParams(0, 0)                        }
                    } else {
                        RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }
                )
                // Caps are recomputed on each bind because the list width may have changed since
                // the view was created.
                updateMaxWidths(entryView)
                // Rebinding the active position restores the active holder; any other row not
                // holding the stored media has its card player stopped, since views are recycled.
                if (position == activePosition) {
                    activeViewHolder = this
                } else if (activeMediaSmartcardId() != item.id) {
                    releaseCardPlayer(this)
                }
                // Seek and play handlers are reset for the current item, and the holder becomes
                // active when the stored media id equals this item's id, so playback updates
                // follow the row when it is scrolled back into view.
                val cardListener = entryView.getCardsView().getSmartcardViews().filterIsInstance<ConversationCardListener>().firstOrNull()
                if (cardListener != null) {
                    cardListener.apply {
                        setOnSeekBarProgressChanged(SeekHandler(this@ConversationEntryViewHolder, item))
                        setMediaButtonCallback(PlayHandler(this@ConversationEntryViewHolder, item))
                        if(activeMediaSmartcardId() != null && activeMediaSmartcardId() == item.id){
                            activeViewHolder = this@ConversationEntryViewHolder
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets only vertical offsets and always uses a top of 0; the bottom is 2 × large for position
     * 0, micro for position 1 when position 0 is type 2, and 0 for every other row.
     */
    inner class ItemSpacingDecoration() : RecyclerView.ItemDecoration() {

        override fun g(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val adapter = parent.adapter
            // While a view is being removed its adapter position may be NO_POSITION; the rect is
            // then left untouched.
            val childPosition = parent.getChildAdapterPosition(view)
            if (childPosition == RecyclerView.NO_POSITION || adapter == null) {
                return
            }

            val viewType = adapter.w(childPosition)
            // A real previous type is only needed at position 1; everywhere else the row's own
            // type fills the value, and that value is never read.
            val previousViewType = if(childPosition == 1){
                adapter.w(0)
            } else viewType
            // Resolved and rounded on each call; with a large spacing of 8.4 px, position 0 gets a
            // bottom offset of 16.
            val itemSpacingLarge =  ContextDimensions.getDimension(context, Dimens.itemSpacingLarge).roundToInt()
            val itemSpacingMicro=  ContextDimensions.getDimension(context, Dimens.itemSpacingMicro).roundToInt()
            when (viewType) {
                0 -> {
                    when(childPosition){
                        0 -> {
                            outRect.run {
                                top = 0
                                bottom = (itemSpacingLarge * 2)
                            }
                        }
                        1 -> {
                            when(previousViewType){
                                2 -> {
                                    outRect.run {
                                        top = 0
                                        bottom = itemSpacingMicro

                                    }
                                }
                                else -> {
                                    outRect.run {
                                        top = 0
                                        bottom = 0
                                    }
                                }
                            }

                        }
                        else -> {
                            outRect.run {
                                top = 0
                                bottom = 0
                            }
                        }
                    }
                }
                2 -> {
                    outRect.run {
                        top = 0
                        bottom = 0
                    }
                }
                1 -> {
                    outRect.run {
                        top = 0
                        bottom = 0
                    }

                }
            }

        }
    }

    /**
     * Common parent of the three holders, so the adapter can be typed over all of them while K
     * dispatches on the concrete class.
     */
    abstract class BaseViewHolder<T>(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    private val contextualMenuListener = ContextualMenuListener(this)

}
