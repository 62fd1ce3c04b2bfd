/*
 * Loads conversation history page by page, keeps it in one mutable list, and publishes that list
 * and single-entry changes through Rx subjects. A load starts in refreshHistory, which backs up
 * and clears the list, or in getHistoryNextBatch. getHistoryNextBatch checks the top-reached flag
 * and calls loadHistoryPage with a start time. That method resolves device serials, fetches up to
 * 100 entries before that time, converts and enriches them, moves the oldest/newest cursors and
 * passes them to addNextBatchToHistoryList; publishEntries then groups collapsed entries and may
 * add day headers. Deletions run remotely first, then patch the list and its collapsible groups.
 * setFilters and context must be set before loading, since several steps read them with !!.
 */
package app.history

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.base.BaseViewModel
import app.conversation.ConversationTimestamps
import app.conversation.enrichWithSkillContent
import app.conversation.isVisible
import app.conversation.localizeGlobalCommand
import app.conversation.parseMessageRows
import app.conversation.updateVisibilityType
import app.config.AppConfig
import com.welvotra.sdks.smartvoicekitwidgets.StringResources
import app.device4.DeviceHelper
import app.device4.UniqueIdProvider
import app.resources.ids.AppContainer
import app.skills.SkillCatalog
import app.socket.Callback2
import app.socket.Timing
import app.state2.VoiceError
import gf.DateFormatUtils
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import de.meldalio.mvk.core.source.local.model.conversation.BaseConversationEntry
import de.meldalio.mvk.core.source.local.model.conversation.ConversationEntry
import de.meldalio.mvk.core.source.local.model.enums.EntryResponseVisibilityType
import de.meldalio.mvk.core.source.remote.model.response.devices.SpeakersDTO
import de.meldalio.mvk.core.source.remote.model.response.history.HistoryEntriesResponseDTO
import de.meldalio.mvk.core.source.remote.model.response.history.HistoryEntryDTO
import de.meldalio.mvk.ui.model.filter.HistoryFilterSource
import de.meldalio.mvk.ui.model.filter.HistoryFilterTime
import de.meldalio.mvk.ui.model.filter.HistoryFilters
import de.meldalio.mvk.ui.model.filter.TimeFilter
import de.meldalio.mvk.ui.model.history.CollapsibleEntry
import de.meldalio.mvk.ui.model.history.SelectDayHeader
import de.meldalio.mvk.ui.model.history.TopBottomReachedEntry
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.text.ParseException
import java.util.Date
import voice.conversation.ConversationService
import speech.markup.ConversationSorter

open class HistoryViewModel: BaseViewModel() {

    /**
     * Read with !! by appendStartMarker, removeTopBottomMarkers and loadHistoryPage, so it must be
     * assigned before any load or marker step runs.
     */
    var context: Context? = null

    private val tag = javaClass.simpleName

    /**
     * Carries per-entry insert, update and delete notifications, so the screen can patch single
     * rows instead of reloading the whole list from viewState.
     */
    val editEvents: PublishSubject<HistoryEditEvent> = PublishSubject.create()

    /**
     * Working list that every load, collapse, header and delete step mutates in place; each batch
     * fetched with Timing.BEFORE is appended at the end, while upsertEntry inserts unknown entries
     * at index 0.
     */
    val entries = ArrayList<BaseConversationEntry>()

    /**
     * Snapshot taken by refreshHistory before the list is cleared; a failed load restores it, and
     * a successful load empties it.
     */
    val previousEntries = ArrayList<BaseConversationEntry>()
    /**
     * Cached speaker list: loadDeviceIds fills it on first use and then reuses it. After a failed
     * fetch it holds an empty list, which is cached the same way.
     */
    var accountAssociatedSpeakers: SpeakersDTO? = null

    /**
     * Starts as HistoryIdleState; since it is a BehaviorSubject, a new subscriber first receives
     * the latest state.
     */
    private val viewState = BehaviorSubject.createDefault<HistoryViewState>(HistoryIdleState)
    val deletingState: BehaviorSubject<Boolean> = BehaviorSubject.createDefault<Boolean>(false)
    val emptyState: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    val refreshingState: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    private var showDayHeaders = false

    private var filterByTime = false

    /**
     * Set once a BEFORE batch yields fewer than 100 entries. It stops further paging through
     * isNotTopReached and makes addNextBatchToHistoryList append the start marker.
     */
    private var isHistoryTopReached = false
    /**
     * Paging cursor: the next batch is requested from this entry's timestamp. clearHistory resets
     * it to null, so the following load starts again from the filter's end time.
     */
    var oldestEntry: ConversationEntry? = null
        private set
    private var newestEntry: ConversationEntry? = null
    private var filters: HistoryFilters? = null

    fun getViewState(): BehaviorSubject<HistoryViewState> {
        return viewState
    }

    /**
     * Hook that publishEntries calls before collapsing, with the live list and the current time
     * filter; the base version only initializes DeviceHelper, and subclasses may override it to
     * change the list.
     */
    open fun onFiltersChanged(entries: ArrayList<BaseConversationEntry>, filter: TimeFilter) {
        DeviceHelper.initialize()
    }

    /**
     * Turns a failed speaker fetch into an empty device list, so the history request still runs;
     * the error is only logged.
     */
    private fun emptySpeakersOnError(throwable: Throwable): SpeakersDTO {
        Log.e(tag, throwable.toString())
        return SpeakersDTO(emptyList())
    }

    /**
     * Rebuilds day headers from scratch. Old header positions are removed from the highest index
     * down, so each removal leaves the remaining indices valid.
     */
    private fun insertDayHeaders(entries: ArrayList<BaseConversationEntry>) {

        // remove existing day headers
        entries.mapIndexedNotNull { index, entry -> if (entry is SelectDayHeader) index else null }
            .sortedDescending()
            .forEach { entries.removeAt(it) }

        // add new day headers
        val orderedMap = HashMap<Int, SelectDayHeader>()
        // A header goes before a TopBottomReachedEntry and carries the previous entry's day. It
        // also goes after a conversation entry that is first of its day or whose next entry is on
        // another day. Example: [A(day 2), B(day 1), marker] gives keys 1→header(A) and
        // 2→header(B). If an entry's key lands on the marker's index, the marker writes its header
        // later for that key, with the same timestamp.
        entries.forEachIndexed { index, entry ->
            if (entry is TopBottomReachedEntry) {
                orderedMap[index] = SelectDayHeader(entries[(index - 1)].timestamp)
            } else if (entry is ConversationEntry && (entry.isFirstMessageOfTheDay || entries.getOrNull(index + 1)
                    ?.let { it !is TopBottomReachedEntry && !DateFormatUtils.isSameDay(it.timestamp, entry.timestamp) } == true)) {
                orderedMap[index + 1] = SelectDayHeader(entry.timestamp)
            }
        }

        // Inserting at the highest key first keeps lower keys pointing at the right spot.
        // Continuing the example: header(B) at 2, then header(A) at 1, gives [A, header(A), B,
        // header(B), marker]. A key equal to the list size is appended.
        val orderedKeys = orderedMap.keys.sortedDescending()
        orderedKeys.forEach {
            if (it < entries.size) {
                entries.add(it, orderedMap[it]!!)
            } else {
                entries.add(orderedMap[it]!!)
            }
        }

    }

    /**
     * Removes existing start markers from the entries field, whichever list is passed, then adds
     * one localized marker to the given list; an empty list gets no marker.
     */
    open fun appendStartMarker(entries: ArrayList<BaseConversationEntry>) {
        if (entries.isEmpty()) return
        removeTopBottomMarkers(this.entries)
        val startOfConversationText = context!!.getString(StringResources.startOfConversation)
        entries.add(TopBottomReachedEntry(startOfConversationText))
    }

    fun isFilterByTime(): Boolean {
        return filterByTime
    }

    /**
     * Single.just captures the flag's value when this method is called, not when the chain later
     * subscribes.
     */
    private fun isNotTopReached(): Single<Boolean> {
        return Single.just(!isHistoryTopReached)
    }


    /**
     * A null throwable emits nothing.
     */
    private fun postError(throwable: Throwable?) {
        throwable?.let {
            viewState.onNext(HistoryLoadedErrorState(it))
        }
    }

    /**
     * Needs filters to be set. The order matters: the hook may change the list, collapsing then
     * inserts group entries, and headers come last so their positions account for those groups.
     */
    private fun publishEntries() {
        onFiltersChanged(entries, filters!!.time.filter)
        collapseEntries()
        if (showDayHeaders) { insertDayHeaders(entries) }
        emptyState.onNext(entries.isEmpty())
        viewState.onNext(HistoryLoadedSuccessState(entries))
    }

    /**
     * Emits the list as it is, without collapsing or headers; used when restoring the backup,
     * which was already processed when it was first published.
     */
    private fun publishState() {
        emptyState.onNext(entries.isEmpty())
        viewState.onNext(HistoryLoadedSuccessState(entries))
    }

    /**
     * Only visible entries are kept. They are sorted and marked for time gaps relative to the
     * current last entry, so ordering and gaps carry across batch borders. Once the top is
     * reached, the marker is appended even if this batch added nothing.
     */
    private fun addNextBatchToHistoryList(newEntries: ArrayList<ConversationEntry>) {
        val cleanedNewEntries = newEntries.filter { it.isVisible }.toMutableList()
        if (cleanedNewEntries.isNotEmpty()) {
            ConversationSorter.sortNewEntries(entries.lastOrNull() as? ConversationEntry, cleanedNewEntries)
            ConversationTimestamps.markTimeGaps(entries.lastOrNull(), cleanedNewEntries)
            entries.addAll(cleanedNewEntries)
        }
        if (isHistoryTopReached) {
            cleanedNewEntries.lastOrNull()?.isFirstExternalBotEntry = true
            appendStartMarker(entries)
        }
    }

    /**
     * The default arguments read filters!!, so setFilters must be called first unless both filters
     * are passed. The backup is taken before clearing so a failed load can restore it.
     */
    fun refreshHistory(
        suppressErrors: Boolean,
        timeFilter: HistoryFilterTime = filters!!.time,
        deviceFilter: HistoryFilterSource = filters!!.device
    ) {
        backupEntries()
        isHistoryTopReached = false
        clearHistory()
        getHistoryNextBatch(suppressErrors, timeFilter, deviceFilter)
    }

    /**
     * Emits HistoryClearedState before the new batch starts loading, so observers can drop rows
     * still shown.
     */
    private fun clearHistory() {
        isHistoryTopReached = false
        entries.clear()
        oldestEntry = null
        newestEntry = null
        viewState.onNext(HistoryClearedState)
    }

    /**
     * Works on the entries field. Only markers whose text equals the localized
     * start-of-conversation string are removed; markers with any other text remain.
     */
    private fun removeTopBottomMarkers(historyEntries: ArrayList<BaseConversationEntry>) {
        val topBottomEntries =
                entries.filterIsInstance<TopBottomReachedEntry>()
                    .filter { it.message == context!!.getString(StringResources.startOfConversation) }
        entries.removeAll(topBottomEntries)
    }

    /**
     * Groups each run of COLLAPSE entries into a new CollapsibleEntry. Its timestamp is the run's
     * first entry plus 1 ms, and it is inserted just before the NORMAL or GLOBAL_COMMAND entry or
     * marker that ends the run. A run with nothing after it gets no group on this pass.
     */
    private fun collapseEntries() {
        val collapsedEntries = ArrayList<BaseConversationEntry>()
        val collapsibleEntries = entries.filterIsInstance<CollapsibleEntry>()
        val childrenIds: MutableList<String> = mutableListOf()
        // Ids already owned by an existing group; their entries are skipped, so publishing again
        // does not wrap them twice.
        collapsibleEntries.forEach { childrenIds.addAll(it.entries) }
        var collapsible: CollapsibleEntry? = null
        var insertionOffset = 0

        // Example: [N0, C1, C2, N3]. At index 3, N3 has already been copied, so the group goes in
        // at position 3 + 0, giving [N0, C1, C2, G, N3].
        entries.forEachIndexed { index, entry ->
            collapsedEntries.add(entry)

            if (entry is ConversationEntry) {
                // Any other visibility type, such as GONE, neither extends nor closes the current
                // run.
                when (entry.visibilityType) {
                    EntryResponseVisibilityType.COLLAPSE -> {
                        if (!childrenIds.contains(entry.id)) {
                            // only add as collapse if it is not already in an existing Collapsible Entry
                            entry.isCollapsed = true
                            if (collapsible == null) {
                                collapsible = CollapsibleEntry(
                                    UniqueIdProvider.generateRandomId(),
                                    entry.timestamp + 1L,
                                    true,
                                    ArrayList<String>()
                                )
                            }
                            collapsible?.entries?.add(entry.id)
                        }
                    }
                    EntryResponseVisibilityType.NORMAL,  EntryResponseVisibilityType.GLOBAL_COMMAND -> {
                        if (collapsible != null) {
                            // insertionOffset counts the groups already inserted, so a source
                            // index still maps to the right position in the longer output list.
                            collapsedEntries.add(insertionOffset + index, collapsible!!)
                            insertionOffset++
                        }
                        collapsible = null
                    }
                    else -> { // do nothing
                    }
                }
            } else if (entry is TopBottomReachedEntry) {
                // A marker ends a run just as a normal entry does, so a group never spans the
                // start marker.
                if (collapsible != null) {
                    collapsedEntries.add(insertionOffset + index, collapsible!!)
                    insertionOffset++
                }
                collapsible = null
            }

        }
        entries.clear()
        entries.addAll(collapsedEntries)
    }

    private fun backupEntries() {
        previousEntries.clear()
        previousEntries.addAll(entries)
    }

    /**
     * Shows deleting progress while the remote call runs and leaves the local list untouched. On
     * failure it reports an ApiError naming the conversations endpoint, with a fallback text when
     * the error has no message, before clearing the flag and calling the callback.
     */
    fun deleteAllHistory(deviceSerialNumber: String?, callback: Callback2?) {
        deletingState.onNext(true)
        val disposable: Disposable = ConversationService.deleteHistoryForDevice(deviceSerialNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                deletingState.onNext(false)
                callback?.onComplete()
            }, {
                AppContainer.voiceEventListener().onError(VoiceError.ApiError(
                    AppContainer.environment().baseUrl() + "/history/app/api/v2/conversations",
                    it.localizedMessage  ?: "Error in deleting history"
                ))
                deletingState.onNext(false)
                callback?.onError(it)
            })

        disposable.addTo(compositeDisposable())
    }

    /**
     * Select-all state is not stored; each call to selectAll or deselectAll only pushes a value to
     * current subscribers.
     */
    private val selectAllEvents: PublishSubject<Boolean> = PublishSubject.create()

    /** Emits true when every entry is to be selected (delete screen), false when none is. */
    fun observeSelectAll(): Observable<Boolean> = selectAllEvents

    fun selectAll() {
        selectAllEvents.onNext(true)
    }

    fun deselectAll() {
        selectAllEvents.onNext(false)
    }

    /**
     * The group flips and emits at once, and the copy in entries with the same id is kept in step.
     * Each child flips 500 ms later on the main looper and emits its own update. The cast assumes
     * every child id belongs to a ConversationEntry.
     */
    fun toggleCollapse(entry: CollapsibleEntry) {
        entry.isCollapsed = !entry.isCollapsed
        entries.firstOrNull { it.id == entry.id }?.let { it.isCollapsed = entry.isCollapsed }
        editEvents.onNext(HistoryUpdateEvent(entry))
        entries.filter { entry.entries.contains(it.id) }.forEach { thisEntry ->
            Handler(Looper.getMainLooper()).postDelayed({
                thisEntry.isCollapsed = entry.isCollapsed
                editEvents.onNext(HistoryUpdateEvent(thisEntry as ConversationEntry))
            }, 500)
        }
    }

    /**
     * Runs after the remote delete succeeds. position is the index from before the removal, so
     * afterward it points at the entry that followed the deleted one; adjustCollapsibleAfterDelete
     * relies on this.
     */
    private fun onEntryDeleted(entry: ConversationEntry, position: Int, onSuccessCallback: () -> Unit) {
        entries.firstOrNull { it.id == entry.id }?.let {
            entries.remove(it)
            if (it is ConversationEntry) {
                editEvents.onNext(HistoryDeleteEvent(it))
            }
        }
        adjustCollapsibleAfterDelete(entry = entry, positionOfDeletedItem = position)
        onSuccessCallback()
    }

    fun deleteEntry(entry: ConversationEntry, onSuccessCallback: () -> Unit, onErrorCallback: (error: Throwable) -> Unit) {
        val entries = listOf(entry)
        // Looked up before the request, while the entry is still in the list; -1 if it is absent,
        // which the range check in adjustCollapsibleAfterDelete skips.
        val index = this.entries.indexOfFirst { it.id == entry.id }
        val conversationIds = entries.map { it.id }
        // On error only onErrorCallback runs, and the local list is not changed.
        ConversationService.deleteHistoryEntries(conversationIds)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onEntryDeleted(entry, index, onSuccessCallback) },
                { onErrorCallback(it) }
            )
            .addTo(compositeDisposable())
    }

    fun setShowDayHeaders(showDayHeaders: Boolean) {
        this.showDayHeaders = showDayHeaders
    }

    fun setFilterByTime(filterByTime: Boolean) {
        this.filterByTime = filterByTime
    }

    /**
     * Requests the next older page. When the top has been reached the Single yields false and
     * nothing loads; errors are only logged.
     */
    fun getHistoryNextBatch(
        suppressErrors: Boolean,
        timeFilter: HistoryFilterTime = filters!!.time,
        deviceFilter: HistoryFilterSource = filters!!.device
    ) {
        val disposable: Disposable = isNotTopReached()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ show: Boolean ->
                if (show) {
                    // The loading state carries the current wall-clock time.
                    viewState.onNext(HistoryLoadingState(Date().time))

                    oldestEntry?.let {

                        // start from the filter's end time when the oldest loaded entry lies after it
                        val nextStartDate = if (it.timestamp <= timeFilter.filter.getEndTimeMillis())
                            // Example: oldest entry at 1,000 and filter end at 2,000 gives 1,000;
                            // oldest at 5,000 gives 2,000, so paging never starts after the filter
                            // window.
                            it.timestamp
                        else
                            timeFilter.filter.getEndTimeMillis()

                        loadHistoryPage(
                            suppressErrors,
                            nextStartDate,
                            Timing.BEFORE,
                            timeFilter,
                            deviceFilter,
                            ::addNextBatchToHistoryList
                        )

                    } ?: run {
                        // With no cursor, as after clearHistory, the first page starts at the
                        // filter's end time.
                        loadHistoryPage(
                            suppressErrors,
                            timeFilter.filter.getEndTimeMillis(),
                            Timing.BEFORE,
                            timeFilter,
                            deviceFilter,
                            ::addNextBatchToHistoryList
                        )
                    }
                }
            }) { e: Throwable ->
                Log.e(
                    tag,
                    e.toString()
                )
            }

        disposable.addTo(compositeDisposable())
    }

    fun setHistoryTopReached(topReached: Boolean) {
        this.isHistoryTopReached = topReached
    }

    /**
     * Replaces every entry whose id matches, or whose timestamp matches unless it is a day header,
     * and emits an update for each. Example: entries at times 10 and 20 with a new entry at 20
     * replace the second. With no match, the entry goes in at index 0 and an insert event is
     * emitted.
     */
    fun upsertEntry(entry: BaseConversationEntry) {
        var wasUpdated = false
        with(entries.listIterator()) {
            while (hasNext()) {
                next().let {
                    val x: BaseConversationEntry
                    if (it.id == entry.id || (it.timestamp == entry.timestamp && it !is SelectDayHeader)) {
                        x = entry
                        wasUpdated = true

                        if (entry is ConversationEntry) {
                            editEvents.onNext(HistoryUpdateEvent(entry))
                        }

                    } else {
                        x = it
                    }
                    if (x !== it) { this.set(x) }
                }
            }
        }
        if (!wasUpdated) {
            entries.add(0, entry)
            if (entry is ConversationEntry) {
                editEvents.onNext(HistoryInsertEvent(entry))
            }
        }
    }

    fun setFilters(filters: HistoryFilters?) {
        this.filters = filters
    }

    /**
     * Repairs collapsible groups after a delete. Deleting a COLLAPSE entry drops its id from its
     * group, and an emptied group is removed. Deleting any other listed type can join two collapse
     * runs, and their groups are then merged. Afterward, if only markers remain, the list is
     * emptied and emptyState turns true.
     */
    private fun adjustCollapsibleAfterDelete(entry: ConversationEntry, positionOfDeletedItem: Int) {

        var intitialCollapseVisibilityInRange: Boolean = false
        var lastNormalVisibilityInRange = false

        var followUpCollapseVisibilityInRange = false
        var followUpNormalVisibilityInRange = false

        var collapsible: CollapsibleEntry? = null
        var collapsible2: CollapsibleEntry? = null

        when( entry.visibilityType ) {
            EntryResponseVisibilityType.COLLAPSE -> {
                entries.filterIsInstance<CollapsibleEntry>().firstOrNull { it.entries.contains(entry.id) }?.let {
                    it.entries.remove(entry.id)
                    collapsible2 = it
                }
                if (collapsible2!=null) {
                    if (collapsible2!!.entries.size == 0) {
                        entries.remove(collapsible2!!)
                        editEvents.onNext(HistoryDeleteEvent(collapsible2!!))
                    }
                }
            }
            EntryResponseVisibilityType.NORMAL,
            EntryResponseVisibilityType.GLOBAL_COMMAND,
            EntryResponseVisibilityType.GONE -> {
                // A deleted position of 0 or past the end skips the merge, because one of the two
                // neighbour scans would have nothing to look at.
                if (positionOfDeletedItem in 1 until entries.size) {
                    // Scans forward from the entry that took the deleted one's place and stops at
                    // the first COLLAPSE or normal entry. Flags are only ever set true, so each
                    // loop breaks at its first hit.
                    for (test in positionOfDeletedItem until entries.size) {
                        if ((entries[test] as? ConversationEntry)?.visibilityType == EntryResponseVisibilityType.COLLAPSE) {
                            // check if entry lies in range of collapse
                            followUpCollapseVisibilityInRange = true
                            collapsible = entries.filterIsInstance<CollapsibleEntry>().firstOrNull { it.entries.contains(entries[test].id) }
                        } else if ((entries[test] as? ConversationEntry)?.visibilityType == EntryResponseVisibilityType.NORMAL ||
                            (entries[test] as? ConversationEntry)?.visibilityType == EntryResponseVisibilityType.GLOBAL_COMMAND) {
                            followUpNormalVisibilityInRange = true
                        }
                        if ( (followUpCollapseVisibilityInRange && !followUpNormalVisibilityInRange) ||
                            !followUpCollapseVisibilityInRange && followUpNormalVisibilityInRange) {
                            // entry lies in range
                            break
                        }
                    }
                    // Scans backward and stops at the first group or normal entry. A group found
                    // first means the deleted entry came right after a collapse run.
                    for (test in positionOfDeletedItem - 1 downTo 0) {
                        // check for initial collapse
                        if (entries[test] is CollapsibleEntry) {
                            intitialCollapseVisibilityInRange = true
                            collapsible2 = entries[test] as? CollapsibleEntry
                        } else  if ((entries[test] as? ConversationEntry)?.visibilityType == EntryResponseVisibilityType.NORMAL ||
                            (entries[test] as? ConversationEntry)?.visibilityType == EntryResponseVisibilityType.GLOBAL_COMMAND) {
                            lastNormalVisibilityInRange = true
                        }
                        if ( (intitialCollapseVisibilityInRange && !lastNormalVisibilityInRange) ||
                            !intitialCollapseVisibilityInRange && lastNormalVisibilityInRange) {
                            // entry lies in range
                            break
                        }
                    }
                    // Example: [N0, C1, C2, Ga, N3, C4, C5, Gb, N6], delete N3 at 4. The forward
                    // scan hits C4 and finds Gb, and the backward scan hits Ga. Ga's ids go to the
                    // front of Gb and Ga is removed, giving [N0, C1, C2, C4, C5, Gb, N6].
                    if (intitialCollapseVisibilityInRange && followUpCollapseVisibilityInRange) {
                        collapsible2?.let { deleted ->
                            collapsible?.let { keeped ->
                                keeped.entries.addAll(0, deleted.entries)
                                entries.remove(deleted)
                                editEvents.onNext(HistoryDeleteEvent(deleted))
                            }
                        }
                    }
                }
            }
            else -> {}
        }

        val displayEntries = entries.filter {
            it !is TopBottomReachedEntry
        }
        // Emits a delete for the last remaining element before clearing, so the screen removes the
        // leftover marker row too.
        if (displayEntries.isEmpty()) {
            entries.lastOrNull()?.let { editEvents.onNext(HistoryDeleteEvent(it)) }
            entries.clear()
            emptyState.onNext(true)
        }
    }

    /**
     * The remote speaker fetch runs only while no list is cached; the map stores the result before
     * returning its devices.
     */
    private fun loadDeviceIds(): Single<List<String>> {
        return if (accountAssociatedSpeakers == null) {
            ConversationService.getSpeakerDevices()
                .onErrorReturn { emptySpeakersOnError(it) }
                .map { speakers ->
                    accountAssociatedSpeakers = speakers
                    accountAssociatedSpeakers!!.devices
                }
        } else {
            Single.just(accountAssociatedSpeakers!!.devices)
        }
    }

    /**
     * @param addNewEntriesToHistoryList Add the newly received entries to the current history view.
     */
    private fun loadHistoryPage(
        suppressErrorConversations: Boolean,
        startTimestamp: Long,
        direction: Timing,
        timeFilter: HistoryFilterTime,
        deviceFilter: HistoryFilterSource,
        addNewEntriesToHistoryList: (ArrayList<ConversationEntry>) -> Unit
    ) {
        // A failed skill catalog fetch is logged and turned into an empty list, so history still
        // loads.
        val disposable: Disposable = SkillCatalog.fetchSkillCatalog()
            .onErrorResumeNext { e: Throwable ->
                Log.e(tag, e.toString())
                Single.just(emptyList()) }
            .flatMap {
                // Choosing serials: a single-device account uses the primary serial. A
                // multi-device account uses every known speaker when the filter name equals the
                // localized all-devices string, and otherwise only the filter's serial. Any other
                // account type uses the filter serial, or none when it is blank. An empty list is
                // sent as null.
                if (AppConfig.accountType().isSingleDevice()) {
                    Single.just(listOf(AppConfig.primaryDeviceSerial()!!))
                } else if (AppConfig.accountType().isMultiDevice()) {

                    if (deviceFilter.name == context!!.getString(StringResources.allDevices)) {

                        loadDeviceIds()
                    }
                    else {
                        Single.just(listOf(deviceFilter.serialNumber.toString()))
                    }

                } else {
                if (deviceFilter.serialNumber.isNullOrEmpty()) {
                    Single.just(emptyList())

                } else {
                    Single.just(listOf(deviceFilter.serialNumber.toString()))
                }
                }
            }
            .flatMap { serials: List<String> ->
                ConversationService.getHistory(
                    DateFormatUtils.formatTimestamp(startTimestamp),
                    suppressErrorConversations,
                    serials.ifEmpty {
                        null
                    }, direction, 100)
            }
            .toObservable()
            .map { history: HistoryEntriesResponseDTO? ->
                // removing entries that are not in filter range
                if(isFilterByTime()) {
                    // With time filtering on, entries outside the start–end window are dropped,
                    // both ends included, before the count that decides the top is reached.
                    history!!.entries.filter {
                        return@filter DateFormatUtils.parseTimestamp(it.timestamp) >= timeFilter.filter.getStartTimeMillis() &&  DateFormatUtils.parseTimestamp(it.timestamp) <= timeFilter.filter.getEndTimeMillis()
                    }
                }else {
                    history!!.entries
                }
            }
            .flatMapIterable { list: List<HistoryEntryDTO> -> list }
            .map { conversationEntry: HistoryEntryDTO? ->
                ConversationEntry(
                    conversationEntry!!
                )
            }
            .map { x: ConversationEntry ->
                x.updateVisibilityType()
                // Each entry gets its visibility type, localized global-command text and parsed
                // message rows before enrichment with skill content.
                x.localizeGlobalCommand(context!!)
                x.parseMessageRows()
                x
            }
            .flatMapSingle { conversationEntry: ConversationEntry ->
                return@flatMapSingle enrichWithSkillContent(conversationEntry)
            }
            .toList()
            .toObservable()
            .doOnNext { entries: List<ConversationEntry> ->
                if (direction == Timing.BEFORE) {
                    // A page is requested with size 100, so fewer than 100 entries after time
                    // trimming marks the top. Entries later dropped for blank text do not count
                    // toward this.
                    setHistoryTopReached(entries.size < 100)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapIterable { entries: List<ConversationEntry> ->
                updateBoundaryEntries(entries)
                // The cursors are moved before the blank-text filter, so entries that are then
                // dropped still advance paging past them.
                entries
            }
            .filter { entry ->
                (!entry.request?.text.isNullOrBlank() || !entry.response?.text.isNullOrBlank())
            }
            .toList()
            .doOnSubscribe {
                // The refresh indicator shows only when entries are already displayed; right after
                // refreshHistory cleared the list it stays false.
                val loading = entries.isNotEmpty()
                refreshingState.onNext(loading)
            }
            .doFinally {
                refreshingState.onNext(false)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ newEntries ->
                ArrayList(newEntries).let(addNewEntriesToHistoryList)
                // On success the batch is merged and published, and the backup is discarded
                // because it is no longer needed.
                publishEntries()
                previousEntries.clear()
            }, { throwable ->
                Log.e(tag, throwable.toString())
                postError(throwable)
                // On failure the error state is emitted first; a backup, if any, then replaces the
                // partly cleared list and is republished without reprocessing.
                if(previousEntries.isNotEmpty()) {
                    entries.clear()
                    entries.addAll(previousEntries)
                    publishState()
                }
            })
        disposable.addTo(compositeDisposable())
    }

    /**
     * Finds the oldest and newest entries across loaded and new entries together. On a
     * ParseException the failure is logged, and a cursor that was not reassigned keeps its
     * previous value.
     */
    private fun updateBoundaryEntries(newEntries: List<ConversationEntry>) {
        var allEntries: MutableList<BaseConversationEntry> = ArrayList()
        allEntries.addAll(entries)
        allEntries.addAll(newEntries)
        try {
            oldestEntry = ConversationSorter.oldestEntry(allEntries)
            newestEntry = ConversationSorter.newestEntry(allEntries)
        } catch (e: ParseException) {
            Log.e(tag, "Error: Couldn't determine oldest entry in received history batch")
        }
    }

}
