/*
 * Backs a RecyclerView that shows conversation history: conversation entries, selectable day
 * headers, collapsible entries and top/bottom markers, with multi-selection. Selection state lives
 * in SparseArrays keyed by adapter position. selectEntry and deselectEntry update these arrays,
 * rebind the row, keep the matching day header in step and report selected/total counts to
 * selectionChangeListener. Day headers are also served as sticky headers through
 * StickyHeaderAdapter and StickyHeaderDecoration; tapping one selects or clears the whole day. The
 * adapter must be attached before setItems or any width computation runs, because recyclerView is
 * only assigned in onAttachedToRecyclerView.
 */
package app.speakers.ui

import android.content.Context
import android.graphics.Rect
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.conversation.isVisible
import app.conversation.resolveDimension
import app.config.AppConfig
import app.state2.ConversationItemSelectionChange
import app.state2.ConversationTimeGroupSelectionChange
import app.ui.animation.flipVertically
import de.meldalio.mvk.core.source.local.model.conversation.BaseConversationEntry
import de.meldalio.mvk.core.source.local.model.conversation.ConversationEntry
import de.meldalio.mvk.ui.model.history.CollapsibleEntry
import de.meldalio.mvk.ui.model.history.SelectDayHeader
import de.meldalio.mvk.ui.model.history.TopBottomReachedEntry
import de.meldalio.mvk.ui.utils.widgets.CollapsibleEntryView
import de.meldalio.mvk.ui.utils.widgets.ConversationDeleteView
import de.meldalio.mvk.ui.utils.widgets.SelectDayHeaderView
import de.meldalio.mvk.ui.utils.widgets.TopBottomReachedView
import de.meldalio.mvk.ui.presentation.panel.ConversationPanelAdapter.BaseViewHolder
import gf.DateFormatUtils
import qg.DensityUtils
import app.resources.DimenIds
import kotlin.math.roundToInt

internal class ConversationHistoryAdapter(private val context: Context) :
    RecyclerView.Adapter<BaseViewHolder<*>>(), StickyHeaderAdapter {

    private val logTag: String = javaClass.simpleName

    /**
     * Added to the RecyclerView on attach; it spaces rows by view type.
     */
    private val spacingDecoration = SpacingDecoration()

    /**
     * The backing list. Its indexes are the adapter positions and the keys of every selection
     * SparseArray, so any change to it must also rebuild those arrays, as setItems does.
     */
    val entries: ArrayList<BaseConversationEntry> = ArrayList()

    var collapsibleClickListener: ((collapsible: CollapsibleEntry) -> Unit)? = null

    var selectionChangeListener: ((numberOfSelectedItems: Int, totalNumberOfItems: Int) -> Unit)? = null

    /**
     * Lazy so that StickyHeaderDecoration only reads recyclerView after onAttachedToRecyclerView
     * has assigned it; building it earlier would hit the uninitialized lateinit.
     */
    private val headerDecoration = lazy { StickyHeaderDecoration(recyclerView, this) }

    /**
     * Position to selected ConversationEntry; a position counts as selected exactly when its key
     * is present.
     */
    val selectedEntries: SparseArray<ConversationEntry> = SparseArray()
    /**
     * Position to header checked state. deselectHeaderForDay removes keys, but onSelectChanged can
     * store false, and SelectDayHeaderHolder.bind treats a missing key as false.
     */
    val selectedHeaders: SparseArray<Boolean> = SparseArray()
    /**
     * Set to true for each position touched by selectEntry or deselectEntry.
     */
    val changedPositions: SparseArray<Boolean> = SparseArray()

    /**
     * Accessing this before the adapter is attached throws UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView

    init {
        // Ids come from getItemId, which derives them from entry timestamps.
        setHasStableIds(true)
    }

    /**
     * Marks a day's header only once every ConversationEntry of that day is selected. For example,
     * with 3 entries that day, 2 selected leaves the header unchanged, and selecting the third
     * marks it. Days are compared by their start of day, and if the day has no header nothing
     * happens.
     */
    private fun selectHeaderForDay(timestamp: Long) {
        if (countEntriesForDay(timestamp) == countSelectedEntriesForDay(timestamp)) {
            entries
                .filterIsInstance<SelectDayHeader>()
                .firstOrNull {
                    DateFormatUtils.isSameDay(
                        DateFormatUtils.startOfDay(it.timestamp),
                        DateFormatUtils.startOfDay(timestamp)
                    )
                }?.let {
                    // indexOf finds the first equal element, so the position of the header that
                    // firstOrNull matched is used.
                    val pos = entries.indexOf(it)
                    selectedHeaders.put(pos, true)
                    this.notifyItemChanged(pos)
                }
        }
    }

    /**
     * Unmarks the day's header without checking counts, since a single deselected entry already
     * means the day is no longer fully selected.
     */
    private fun deselectHeaderForDay(timestamp: Long) {
        entries
            .filterIsInstance<SelectDayHeader>()
            .firstOrNull {
                DateFormatUtils.isSameDay(
                    DateFormatUtils.startOfDay(it.timestamp),
                    DateFormatUtils.startOfDay(timestamp)
                )
            }?.let {
                val pos = entries.indexOf(it)
                selectedHeaders.remove(pos)
                this.notifyItemChanged(pos)
            }
    }

    /**
     * Positions that are not ConversationEntry are ignored, so selectAll can walk every position.
     * The entry is stored before selectHeaderForDay runs so that the day count includes it. An
     * already selected entry is stored again and is still tracked and reported.
     */
    private fun selectEntry(position: Int) {
        if (entries[position] !is ConversationEntry) {
            return
        }
        selectedEntries.put(position, entries[position] as ConversationEntry)
        changedPositions.put(position, true)
        this.notifyItemChanged(position)

        selectHeaderForDay(selectedEntries[position].timestamp)
        notifySelectionChanged(selectedEntries.size(), countSelectableEntries())
        // One tracking event is sent per call, so bulk selection sends one event per entry.
        AppConfig.tracker().track(ConversationItemSelectionChange(true))
    }

    /**
     * Each selectEntry call notifies the listener and rebinds its row, so the listener sees the
     * count rise one entry at a time while day headers fill in.
     */
    fun selectAll() {
        for (i in 0 until entries.size) {
            selectEntry(i)
        }
    }

    /**
     * Calls deselectEntry only for positions that are present in selectedEntries.
     */
    fun deselectAll() {
        for (i in 0 until entries.size) {
            if (selectedEntries[i] != null) {
                deselectEntry(i)
            }
        }
    }

    /**
     * Already selected entries are skipped so they do not produce a second tracking event.
     * selectedStart is recorded but not used in this method.
     */
    private fun selectEntriesOfDay(selectedDayTimestamp: Long) {
        var selectedStart = -1
        for ((position, entry) in entries.withIndex()) {
            if (entry !is ConversationEntry) {
                continue
            }
            if (DateFormatUtils.isSameDay(
                    DateFormatUtils.startOfDay(entry.timestamp),
                    DateFormatUtils.startOfDay(selectedDayTimestamp)
                )
            ) {
                if (selectedEntries[position] == null) {
                    selectEntry(position)
                }
                if (selectedStart == -1) {
                    selectedStart = position
                }
            }
        }
        // Reports once more at the end; if the whole day was already selected, this is the only
        // notification the listener gets.
        notifySelectionChanged(selectedEntries.size(), countSelectableEntries())
    }

    /**
     * Precondition: the position must be selected, because selectedEntries[position] is read for
     * its timestamp. Every caller checks this first. The header is cleared before the removal
     * because the entry cannot be read after it.
     */
    private fun deselectEntry(position: Int) {
        if (entries[position] !is ConversationEntry) {
            return
        }
        deselectHeaderForDay(selectedEntries[position].timestamp)
        selectedEntries.remove(position)
        changedPositions.put(position, true)
        this.notifyItemChanged(position)

        notifySelectionChanged(selectedEntries.size(), countSelectableEntries())
        AppConfig.tracker().track(ConversationItemSelectionChange(false))
    }

    /**
     * Mirror of selectEntriesOfDay: only selected entries of the day go through deselectEntry, and
     * the listener gets a final count.
     */
    private fun deselectDay(selectedDayTimestamp: Long) {
        var selectedStart = -1
        for ((position, entry) in entries.withIndex()) {
            if (entry !is ConversationEntry) {
                continue
            }
            if (DateFormatUtils.isSameDay(
                    DateFormatUtils.startOfDay(entry.timestamp),
                    DateFormatUtils.startOfDay(selectedDayTimestamp)
                )
            ) {
                if (selectedEntries[position] != null) {
                    deselectEntry(position)
                }
                if (selectedStart == -1) {
                    selectedStart = position
                }
            }
        }
        notifySelectionChanged(selectedEntries.size(), countSelectableEntries())
    }

    /**
     * Empties the data and all selection state, so the listener receives (0, 0).
     */
    fun clearAll() {
        this.entries.clear()
        this.selectedEntries.clear()
        this.selectedHeaders.clear()
        this.changedPositions.clear()
        notifySelectionChanged(selectedEntries.size(), countSelectableEntries())
        this.notifyDataSetChanged()
    }

    /**
     * The total reported to the listener counts every ConversationEntry, matching what selectAll
     * and day selection can select.
     */
    private fun countSelectableEntries(): Int {
        return entries
            .filterIsInstance<ConversationEntry>()
            .size
    }

    /**
     * Linear scan over entries. Headers and other non-ConversationEntry items are excluded, so
     * only selectable rows of the day are counted.
     */
    private fun countEntriesForDay(timestamp: Long): Int {
        return entries
            .filterIsInstance<ConversationEntry>()
            .count {
                DateFormatUtils.isSameDay(
                    DateFormatUtils.startOfDay(it.timestamp),
                    DateFormatUtils.startOfDay(timestamp)
                )
            }
    }

    /**
     * SparseArray.indexOfValue compares by reference, so an entry counts only if that same
     * instance is stored in selectedEntries.
     */
    private fun countSelectedEntriesForDay(timestamp: Long): Int {
        return entries
            .filterIsInstance<ConversationEntry>()
            .count {
                DateFormatUtils.isSameDay(
                    DateFormatUtils.startOfDay(it.timestamp),
                    DateFormatUtils.startOfDay(timestamp)
                ) && selectedEntries.indexOfValue(it) >= 0
            }
    }

    /**
     * Example: a RecyclerView 1080 px wide gives 1080 × 0.7 = 756 px.
     */
    private fun computeResponseWidth(): Int {
        return (recyclerView.width * RESPONSE_MAX_SCREEN_WIDTH_PERCENT).roundToInt()
    }

    private fun computeRequestWidth(): Int {
        return (recyclerView.width * REQUEST_MAX_SCREEN_WIDTH_PERCENT).roundToInt()
    }

    /**
     * Same pattern, scaled by the factor that DensityUtils.cardsWidthFactor returns for this
     * context.
     */
    private fun computeCardsWidth(): Int {
        return (recyclerView.width * DensityUtils.cardsWidthFactor(context)).roundToInt()
    }

    private fun notifySelectionChanged(numberOfSelectedItems: Int, totalNumberOfItems: Int) {
        selectionChangeListener?.invoke(numberOfSelectedItems, totalNumberOfItems)
    }

    /**
     * Attaches both decorations to the RecyclerView. Change animations are turned off so that the
     * many notifyItemChanged calls from selection rebind rows in place instead of cross-fading
     * them.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        recyclerView.addItemDecoration(spacingDecoration)
        recyclerView.addItemDecoration(headerDecoration.value)
        val itemAnimator = this.recyclerView.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
    }

    /**
     * Bounds are checked first because the decoration may ask about any position, and
     * getItemViewType would index outside entries.
     */
    override fun isStickyHeaderAt(itemPosition: Int): Boolean {
        return itemPosition < itemCount && itemPosition >= 0 && getItemViewType(itemPosition) == VIEW_TYPE_DAY_HEADER
    }

    /**
     * The checked state is computed from the entry counts, not from selectedHeaders. A day with no
     * ConversationEntry reports checked because 0 equals 0.
     */
    override fun isHeaderChecked(headerPosition: Int): Boolean {
        if (headerPosition < 0 || headerPosition >= itemCount) {
            return false
        }
        val timestamp = entries[headerPosition].timestamp
        val numOfEntriesForDay = countEntriesForDay(timestamp)
        val numOfSelectedEntriesForDay = countSelectedEntriesForDay(timestamp)
        return numOfEntriesForDay == numOfSelectedEntriesForDay
    }

    /**
     * A new SelectDayHeaderView is built on every call, with the same layout params as list rows.
     */
    override fun createHeaderView(headerPosition: Int): View {
        val v = SelectDayHeaderView(context)
        v.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return v
    }

    /**
     * Toggles the day. When every entry is selected, it clears all of them; otherwise it selects
     * the rest. For example, with 2 of 3 selected, the third is added and the header is marked
     * selected.
     */
    override fun onHeaderClicked(headerPosition: Int) {
        val timestamp = entries[headerPosition].timestamp
        val numOfEntriesForDay = countEntriesForDay(timestamp)
        val numOfSelectedEntriesForDay = countSelectedEntriesForDay(timestamp)
        if (numOfEntriesForDay == numOfSelectedEntriesForDay) {
            deselectDay(timestamp)
            headerDecoration.value.setSelected(false)
            AppConfig.tracker().track(ConversationTimeGroupSelectionChange(false))
        } else {
            selectEntriesOfDay(timestamp)
            headerDecoration.value.setSelected(true)
            AppConfig.tracker().track(ConversationTimeGroupSelectionChange(true))
        }
    }

    /**
     * Returns silently for an empty list, an out-of-range position or a view of another type. The
     * cast of the entry assumes the position holds a SelectDayHeader.
     */
    override fun bindHeaderView(view: View?, itemPosition: Int) {
        if (itemCount == 0) {
            return
        }
        if (itemPosition < 0 || itemPosition >= itemCount) {
            return
        }
        val headerView = view as? SelectDayHeaderView ?: return
        headerView.bind(entries[itemPosition] as SelectDayHeader)
    }

    fun setItems(items: List<BaseConversationEntry>) {
        val runIntoTop = itemCount == 0
        // Selection maps are keyed by position, so they are cleared here and the selected entries
        // are found again by id; earlier selections would otherwise stay tied to whatever item now
        // sits at the same index.
        val selectedIds = (0 until selectedEntries.size()).map { selectedEntries.valueAt(it).id }.toSet()
        this.entries.clear()
        this.selectedEntries.clear()
        this.selectedHeaders.clear()
        this.changedPositions.clear()
        this.entries.addAll(items)
        // Selected entries are matched again by id, so a selected item keeps its selection when it
        // moves to a new index.
        entries.forEachIndexed { i, e -> if (e is ConversationEntry && e.id in selectedIds) selectedEntries.put(i, e) }
        // selectHeaderForDay marks a header only when the whole day is selected. The > 0 test just
        // skips days with no selection.
        entries.filterIsInstance<SelectDayHeader>()
            .forEach { if (countSelectedEntriesForDay(it.timestamp) > 0) selectHeaderForDay(it.timestamp) }
        // The listener is called once with the rebuilt counts.
        notifySelectionChanged(selectedEntries.size(), countSelectableEntries())
        // RecyclerView is notified right away; only the scroll is posted. runIntoTop is captured
        // before the clear, so the jump to the top only happens on the first load into an empty
        // adapter.
        notifyDataSetChanged()
        recyclerView.post {
            if (runIntoTop) {
                recyclerView.scrollToPosition(0)
            }
        }
    }

    /**
     * Searches forward from itemPosition and returns the first header at or after it. For example,
     * with headers at 0 and 5, item 3 gives 5. Returns NO_POSITION when no header follows.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        for (i in itemPosition until itemCount) {
            if (isStickyHeaderAt(i)) {
                return i
            }
        }
        return RecyclerView.NO_POSITION
    }

    override fun getItemCount(): Int {
        return entries.size
    }

    override fun getItemId(position: Int): Long {
        // Without the offset, a header sharing its timestamp with an entry would share its stable
        // id. For example, timestamp 1000 gives header id 999.
        if (entries[position] is SelectDayHeader) { // header ids are offset by one from their timestamp
            return entries[position].timestamp - 1
        }
        return entries[position].timestamp
    }

    override fun getItemViewType(position: Int): Int {
        return when (entries[position]) {
            is ConversationEntry -> VIEW_TYPE_CONVERSATION
            is TopBottomReachedEntry -> VIEW_TYPE_TOP_BOTTOM_REACHED
            is SelectDayHeader -> VIEW_TYPE_DAY_HEADER
            is CollapsibleEntry -> VIEW_TYPE_COLLAPSIBLE
            else -> {
                // Entry types with no view type are logged and then rejected with an exception.
                Log.e(logTag, entries[position].toString())
                throw IllegalStateException("Unsupported view type")
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val item = entries[position]

        // The when has no else branch, so a holder of any other type is left unbound.
        when (holder) {
            is ConversationHolder -> {
                holder.bind(item as ConversationEntry, position)
            }
            is TopBottomReachedHolder -> {
                val item = item as TopBottomReachedEntry
                holder.bind(item, position)
            }
            is SelectDayHeaderHolder -> {
                holder.bind(item as SelectDayHeader, position)
            }
            is CollapsibleEntryHolder -> holder.bind(item as CollapsibleEntry, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val view = when (viewType) {
            VIEW_TYPE_CONVERSATION -> ConversationDeleteView(context)
            VIEW_TYPE_TOP_BOTTOM_REACHED -> TopBottomReachedView(context)
            VIEW_TYPE_DAY_HEADER -> SelectDayHeaderView(context)
            VIEW_TYPE_COLLAPSIBLE -> CollapsibleEntryView(context)
            else -> throw IllegalArgumentException()
        }

        // Every row fills the width and wraps its height.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val holder = when (viewType) {
            VIEW_TYPE_CONVERSATION -> {
                val rtn = ConversationHolder(view)
                (view as ConversationDeleteView).cbSelectEntry.setOnCheckedChangeListener(null)
                rtn
            }
            VIEW_TYPE_TOP_BOTTOM_REACHED -> TopBottomReachedHolder(view as TopBottomReachedView)
            VIEW_TYPE_DAY_HEADER -> SelectDayHeaderHolder(view as SelectDayHeaderView)
            else -> CollapsibleEntryHolder(view as CollapsibleEntryView)
        }
        return holder
    }

    /**
     * Holder for day headers used as list rows. It keeps the header checkbox in step with
     * selectedHeaders.
     */
    inner class SelectDayHeaderHolder(private val headerView: SelectDayHeaderView) : BaseViewHolder<SelectDayHeader>(headerView) {

        fun bind(item: SelectDayHeader, position: Int) {
            val checked = selectedHeaders[position] ?: false
            // The listener is detached before setChecked so that restoring the state does not run
            // onSelectChanged and reselect or clear the day.
            headerView.cbSelect.setOnCheckedChangeListener(null)
            headerView.bind(item)
            headerView.cbSelect.setChecked(checked)
            headerView.cbSelect.setOnCheckedChangeListener { buttonView, isChecked -> onSelectChanged(buttonView, isChecked) }
        }

        /**
         * Reads adapterPosition when the checkbox changes, so it uses the row's current position
         * rather than the one it was bound at.
         */
        private fun onSelectChanged(buttonView: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                selectedHeaders.put(adapterPosition, true)
                selectEntriesOfDay((entries[adapterPosition] as SelectDayHeader).timestamp)
            } else {
                selectedHeaders.put(adapterPosition, false)
                deselectDay((entries[adapterPosition] as SelectDayHeader).timestamp)
            }
        }
    }

    class TopBottomReachedHolder(itemView: View) : BaseViewHolder<TopBottomReachedEntry>(itemView) {
        fun bind(item: TopBottomReachedEntry, position: Int) {
            (itemView as TopBottomReachedView).bind(item)
        }
    }

    /**
     * Holder for conversation rows. A tap on the request, response or cards view is routed to the
     * selection checkbox.
     */
    inner class ConversationHolder(itemView: View) : BaseViewHolder<ConversationEntry>(itemView) {

        lateinit var entry: ConversationEntry

        private val deleteView: ConversationDeleteView = itemView as ConversationDeleteView

        init {
            // The holder is not bound yet during init, so adapterPosition is
            // RecyclerView.NO_POSITION and that key is what gets written.
            changedPositions.put(adapterPosition, false)
        }

        fun bind(item: ConversationEntry, position: Int) {
            this.entry = entries[position] as ConversationEntry
            deleteView.bind(item)

            // The click handler captures the position from bind time. notifyItemChanged rebinds
            // after every toggle, so the captured value is refreshed.
            deleteView.cbSelectEntry.setOnClickListener { view -> onSelectClick(position, view) }
            deleteView.cbSelectEntry.setChecked(selectedEntries[position] != null)
            // performClick both toggles the checkbox and runs onSelectClick, so a tap on any part
            // of the card changes the selection.
            deleteView.requestView.clickCallback = { deleteView.cbSelectEntry.performClick() }
            deleteView.responseView.clickCallback = { deleteView.cbSelectEntry.performClick() }
            deleteView.cardsView.clickCallback = { deleteView.cbSelectEntry.performClick() }
            // Widths are recomputed on each bind from the RecyclerView's current width.
            bindWidths(deleteView)
        }

        private fun bindWidths(deleteView: ConversationDeleteView) {
            deleteView.requestView.updateMaxWidth(computeRequestWidth())
            deleteView.responseView.updateMaxWidth(computeResponseWidth())
            deleteView.cardsView.updateMaxWidth(computeCardsWidth())
        }

        /**
         * Toggles the entry based on whether selectedEntries holds its position; the view argument
         * is not read.
         */
        private fun onSelectClick(position: Int, view: View) {
            if (selectedEntries[position] != null) {
                deselectEntry(position)
            } else {
                selectEntry(position)
            }
        }
    }

    inner class CollapsibleEntryHolder(itemView: View) : BaseViewHolder<CollapsibleEntry>(itemView) {

        /**
         * Runs flipVertically on the expand button with 200L and caps the view at the response
         * width before binding the item.
         */
        fun bind(item: CollapsibleEntry, position: Int) {
            val view = itemView as CollapsibleEntryView
            view.btnExpand.flipVertically(200L)
            view.updateMaxWidth(computeResponseWidth())
            view.bind(item, false)
        }
    }

    /**
     * Sets spacing per view type from dimension resources. Collapsible rows and unknown positions
     * fall through and keep the offsets they were given.
     */
    inner class SpacingDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val adapter = parent.adapter
            val position = parent.getChildAdapterPosition(view)
            if (position != RecyclerView.NO_POSITION && adapter != null) {

                val viewType = adapter.getItemViewType(position)

                // The margins are resolved again on every call rather than cached.
                val horizontalMargin = context.resolveDimension(DimenIds.HORIZONTAL_MARGIN).toInt()
                val verticalMargin = context.resolveDimension(DimenIds.VERTICAL_MARGIN).toInt()

                when (viewType) {
                    VIEW_TYPE_CONVERSATION -> {
                        // Only the first conversation row gets a bottom gap; for example, a 16 px
                        // horizontal margin gives 32 px.
                        if (position == 0) {
                            outRect.top = 0
                            outRect.bottom = horizontalMargin * 2
                        } else {
                            outRect.top = 0
                            outRect.bottom = 0
                        }
                        return
                    }
                    VIEW_TYPE_TOP_BOTTOM_REACHED -> {
                        if (position == 0) {
                            outRect.top = verticalMargin
                            outRect.bottom = 0
                        } else {
                            outRect.top = 0
                            outRect.bottom = 0
                        }
                        return
                    }
                    VIEW_TYPE_DAY_HEADER -> {
                        // The header at itemCount - 2 gets no top margin. For example, with 10
                        // items the header at position 8 gets top 0 and bottom horizontalMargin.
                        if (position == adapter.itemCount - 2) {
                            outRect.top = 0
                            outRect.bottom = horizontalMargin
                        } else {
                            outRect.top = verticalMargin
                            outRect.bottom = horizontalMargin
                        }
                        return
                    }
                }
            }
        }
    }

    /**
     * getItemViewType, onCreateViewHolder, isStickyHeaderAt and SpacingDecoration all rely on
     * these view type values, so they must stay distinct.
     */
    companion object {

        private const val VIEW_TYPE_CONVERSATION = 0
        private const val VIEW_TYPE_TOP_BOTTOM_REACHED = 1
        private const val VIEW_TYPE_DAY_HEADER = 2
        private const val VIEW_TYPE_COLLAPSIBLE = 3

        /**
         * Requests and responses may take up to 70% of the RecyclerView's width.
         */
        private const val RESPONSE_MAX_SCREEN_WIDTH_PERCENT = .7f
        private const val REQUEST_MAX_SCREEN_WIDTH_PERCENT = .7f
    }

}
