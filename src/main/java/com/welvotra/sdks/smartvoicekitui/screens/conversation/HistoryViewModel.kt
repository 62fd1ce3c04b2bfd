/*
 * Keeps the in-memory conversation history list behind a history screen and publishes its state
 * through Rx subjects. A page is fetched on a background thread through the skills catalog, the
 * device list and the history service, trimmed to the active time filter, then merged on the main
 * thread by processFetchedEntries. That merge adds end markers, greeting bubbles, collapse headers
 * or day headers as needed. Live changes such as new, resent, replaced, deleted or toggled entries
 * edit historyEntries in place and emit per-entry events on editEvents, while full rebuilds emit
 * ContentState on stateSubject. Paging relies on shared state (pagingCursor, the two top-reached
 * flags and filterMode), which refreshHistory resets before a new first page.
 */
package com.welvotra.sdks.smartvoicekitui.screens.conversation

import analytics.AnalyticsEvent
import android.app.Application
import android.content.SharedPreferences
import android.util.Log
import com.welvotra.sdks.smartvoicekitcommons.data.model.BaseConversationEntry
import com.welvotra.sdks.smartvoicekitcommons.data.model.CollapsibleHeaderEntry
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitcommons.data.model.devices.Devices
import com.welvotra.sdks.smartvoicekitcommons.data.model.enums.DeliveryStatus
import com.welvotra.sdks.smartvoicekitcommons.data.model.enums.EntryResponseVisibilityType
import com.welvotra.sdks.smartvoicekitcommons.data.model.history.SelectDayHeader
import com.welvotra.sdks.smartvoicekitcommons.data.model.history.TopReachedEntry
import com.welvotra.sdks.smartvoicekitcommons.data.model.historyFilters.HistoryFilterSource
import com.welvotra.sdks.smartvoicekitcommons.data.model.historyFilters.HistoryFilterTime
import com.welvotra.sdks.smartvoicekitcommons.data.model.historyFilters.HistoryFilters
import com.welvotra.sdks.smartvoicekitcommons.data.model.skills.SkillCatalogItem
import com.welvotra.sdks.smartvoicekitcommons.enums.ConversationInputMode
import com.welvotra.sdks.smartvoicekitcommons.enums.Environment
import com.welvotra.sdks.smartvoicekitcommons.enums.Skin
import com.welvotra.sdks.smartvoicekitcommons.enums.TimeFilter
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.managers.ConversationHistoryStore
import com.welvotra.sdks.smartvoicekitcommons.rx.RxSchedulers
import com.welvotra.sdks.smartvoicekitcommons.utils.ConversationIds
import com.welvotra.sdks.smartvoicekitcommons.utils.PreferenceStore
import com.welvotra.sdks.smartvoicekitui.businesslogic.devices.DevicesService
import com.welvotra.sdks.smartvoicekitui.businesslogic.history.HistoryService
import com.welvotra.sdks.smartvoicekitui.managers.SkillsCatalogManager
import com.welvotra.sdks.smartvoicekitui.screens.base.BaseViewModel
import com.welvotra.sdks.smartvoicekitui.screens.delete.DeleteViewModel
import entryfilters.ConversationEntryFilters
import gf.formatWithMillis
import extensions.getLocalizedResource
import extensions.isSameDayAs
import historyutils.CommandEntryFilter
import historyutils.HistoryEntryHelper
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.text.ParseException
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import logging.Logger
import com.welvotra.sdks.smartvoicekitwidgets.StringResources
import settings.SettingsRepository

/**
 * Open so subclasses can reuse it; several steps check whether the instance is a DeleteViewModel,
 * which gets day headers instead of collapse groups and is excluded from the skill-loaded greeting
 * case.
 */
open class HistoryViewModel(
    application: Application,
    val historyService: HistoryService,
    private val devicesService: DevicesService,
    private val settingsRepository: SettingsRepository,
) : BaseViewModel(application) {
    /**
     * Holds the latest screen state: idle at first, later ResetState, RefreshEvent, ContentState
     * or ErrorState.
     */
    val stateSubject = BehaviorSubject.createDefault<HistoryViewState>(HistoryIdleState)
    /**
     * Per-entry add, change and remove notifications; as a PublishSubject it does not replay, so
     * only current subscribers receive them.
     */
    val editEvents = PublishSubject.create<HistoryEditEvent>()
    /**
     * Empty-state flag for the unfiltered list, set by processFetchedEntries, clearEntries and
     * updateCollapseGroups.
     */
    val noHistorySubject = BehaviorSubject.createDefault(false)
    /**
     * Empty-state flag for filter mode, raised when a filtered load shows nothing.
     */
    val noFilterResultsSubject = BehaviorSubject.createDefault(false)
    /**
     * True while a page request is running and the list already held entries; set back to false
     * when the request ends, whatever its outcome.
     */
    val hasEntriesSubject = BehaviorSubject.createDefault(false)
    /**
     * Backing list for the screen. New and live entries are inserted at index 0, while fetched
     * pages are appended at the end, so the end holds the oldest loaded entries. It mixes
     * conversation entries with end markers, collapse headers and day headers.
     */
    val historyEntries = ArrayList<BaseConversationEntry>()
    /**
     * Set when a page in normal mode came back with fewer than 100 entries; blocks further fetches
     * until reset.
     */
    private var historyTopReached = false
    /**
     * Filter-mode counterpart of historyTopReached; a single fetch sets at most one of the two.
     */
    private var filterTopReached = false
    /**
     * Cached device list; once updateDevices stores it, later fetches reuse it, including the
     * empty list stored after a failed load.
     */
    private var devices: Devices? = null
    /**
     * Oldest entry of the first batch after a reset, recorded by trackBoundaries and cleared by
     * resetState.
     */
    private var oldestEntry: ConversationEntry? = null
    /**
     * Chooses which top-reached flag and which empty-state subject apply; applyFilters sets it and
     * resetFilters clears it.
     */
    var filterMode: Boolean = false
    /**
     * Entry whose timestamp bounds the next page request; starts as a fresh placeholder entry and
     * moves to the oldest entry of each fetched batch.
     */
    private var pagingCursor = ConversationEntry.createNewSendTextEntry("", "")
    /**
     * Active filters, used as defaults by refreshHistory and getHistory and read when placing the
     * time-filter marker.
     */
    private var filters: HistoryFilters = HistoryFilters.defaultFilters(app)

    /**
     * Shared preferences that back the isNewUser flag.
     */
    private val preferences: SharedPreferences = PreferenceStore.getSharedPreferences(app)

    /**
     * Reads true until first written, so the first empty unfiltered load in a HOME or NOMOBILE
     * skin shows both greeting and intro bubbles and then stores false.
     */
    private var isNewUser: Boolean
        get() = preferences.getBoolean("pref_is_new_user", true)
        set(value) {
            PreferenceStore.putBoolean(preferences, "pref_is_new_user", value)
        }

    /**
     * Loads more history entries
     */
    fun loadMore(fetchMore: Boolean) {
        // Checks the top-reached flag for the current mode; when more data exists, a RefreshEvent
        // stamped with the current time goes out first. Analytics and getHistory run in both
        // cases, and getHistory repeats the same check, so nothing is requested once the top is
        // reached.
        isMoreDataToFetch()
            .subscribeOn(RxSchedulers.backgroundThread())
            .observeOn(RxSchedulers.mainThread())
            .subscribe({ isMoreData ->
                if (isMoreData) {
                    stateSubject.onNext(RefreshEvent(Date().time))
                }
                // Analytics
                SdkConfig.getAnalytics().track(AnalyticsEvent.LoadMoreHistory)
                getHistory(fetchMore)
            }) {
                Logger.error(it)
            }
            .addTo(disposeBag)
    }

    /**
     * Insert a new history entry into the list
     */
    fun insertNewEntry(entry: BaseConversationEntry) {
        // Temporary entries are dropped before the new one is placed, so the timestamp helper sees
        // the real top entry.
        runAfterClearingTemporary {
            // The helper receives the current first entry, or null on an empty list, together with
            // the new entry.
            HistoryEntryHelper.setTimeStampForEntry(historyEntries.firstOrNull(), entry)
            // Index 0 is the newest position; only conversation entries produce an
            // EntryAddedEvent.
            historyEntries.add(0, entry)
            (entry as? ConversationEntry)?.run { editEvents.onNext(EntryAddedEvent(this)) }
        }
    }

    /**
     * Add a new entry into the list
     */
    fun addNewEntry(conversationEntry: ConversationEntry) {
        // A TYPING entry at the top is replaced in place by the incoming entry, and an
        // EntryChangedEvent is emitted instead of an add.
        if (historyEntries.isNotEmpty()) {
            (historyEntries.firstOrNull() as? ConversationEntry)?.run {
                if (deliveryStatus == DeliveryStatus.TYPING) {
                    historyEntries[0] = conversationEntry
                    editEvents.onNext(EntryChangedEvent(conversationEntry))
                    return
                }
            }
        }
        // Otherwise the entry is prepended, including when the list is empty or the top item is
        // not a conversation entry.
        historyEntries.add(0, conversationEntry)
        editEvents.onNext(EntryAddedEvent(conversationEntry))
    }

    /**
     * Resend a failed history entry
     */
    fun resendEntry(conversationEntry: ConversationEntry) {
        // Requires the entry to be present: indexOf returns -1 otherwise, and the assignment below
        // needs a valid index.
        val index = historyEntries.indexOf(conversationEntry as BaseConversationEntry)
        // Reset any rich content
        conversationEntry.response?.apply {
            messages = ArrayList()
            quickReplies?.wasClicked = true
        }
        // SENDING status marks the entry as in progress; the same object is written back at its
        // index and announced with EntryChangedEvent.
        conversationEntry.deliveryStatus = DeliveryStatus.SENDING
        historyEntries[index] = conversationEntry

        editEvents.onNext(EntryChangedEvent(conversationEntry))
    }

    /**
     * Refresh history list
     */
    fun refreshHistory(
        fetchMore: Boolean,
        timeFilter: HistoryFilterTime = filters.time,
        deviceFilter: HistoryFilterSource = filters.device
    ) {
        // Both flags are cleared so isMoreDataToFetch allows a first page again in either mode.
        historyTopReached = false
        filterTopReached = false
        // Empties the list, resets the paging cursor and emits ResetState before the new request.
        resetState()

        SdkConfig.getAnalytics().track(AnalyticsEvent.RefreshHistory)
        // The filter arguments default to the stored filters but are not stored here, so later
        // paging through loadMore uses the stored filters.
        getHistory(fetchMore, timeFilter, deviceFilter)
    }

    /**
     * Empties the list without touching paging state, publishes the empty content and sets the
     * empty-state flags to match the current mode.
     */
    fun clearEntries() {
        historyEntries.clear()
        stateSubject.onNext(ContentState(historyEntries))

        if (filterMode) {
            noFilterResultsSubject.onNext(true)
            noHistorySubject.onNext(false)
        } else {
            noFilterResultsSubject.onNext(false)
            noHistorySubject.onNext(true)
        }
    }

    /**
     * The index is taken before anything is removed and is -1 when no item has the id;
     * updateCollapseGroups uses it to find neighbours. Entries that are not conversation entries
     * are left in place.
     */
    fun removeEntry(entry: BaseConversationEntry) {
        val index = historyEntries.indexOfFirst { it.id == entry.id }
        if (entry is ConversationEntry) {
            // The entry removed is the first conversation entry that matches by id, or else the
            // first that shares the session id. Collapse groups are then repaired using the
            // original index.
            val e = historyEntries.firstOrNull { it is ConversationEntry && it.id == entry.id }
                ?: historyEntries.firstOrNull { it is ConversationEntry && it.sessionId == entry.sessionId }
            // Only a found entry is removed, through removeEntryAt, which also emits
            // EntryRemovedEvent.
            e?.run { removeEntryAt(historyEntries.indexOf(this)) }
            // Runs even when nothing was removed, so the list is still cleared when only
            // top-reached markers remain.
            updateCollapseGroups(entry, index)
        }
    }

    /**
     * Drops markers whose text equals the localized history end message; markers carrying other
     * messages stay.
     */
    private fun removeTopReachedMessages(entries: ArrayList<BaseConversationEntry>) {
        historyEntries.removeIf {
            it is TopReachedEntry && it.message == app.getString(StringResources.historyTopReachedMessage)
        }
    }

    /**
     * Bounds-checked removal: negative or too-large indexes are ignored, and only conversation
     * entries raise EntryRemovedEvent.
     */
    private fun removeEntryAt(index: Int) {
        val size = historyEntries.size
        if (index < 0 || size <= index) return
        val entry = historyEntries[index]
        historyEntries.removeAt(index)

        if (entry is ConversationEntry) {
            editEvents.onNext(EntryRemovedEvent(entry))
        }
    }

    /**
     * Requests one page older than the paging cursor for the given time and device filters, then
     * hands the result to processFetchedEntries on the main thread.
     */
    private fun getHistory(
        fetchMore: Boolean,
        time: HistoryFilterTime = filters.time,
        device: HistoryFilterSource = filters.device
    ) {
        // Starts from the earlier of the paging cursor and the time filter's end, e.g. cursor 1000
        // and filter end 800 give 800, so a filter ending in the past starts at its own end.
        val neatTimeStamp = if(pagingCursor.timestamp > time.filter.endTimeMillis) time.filter.endTimeMillis else pagingCursor.timestamp
        // Filtering turns the check into a Maybe that completes empty once the top is reached, so
        // the inner request only starts while more data is expected.
        isMoreDataToFetch().filter { it }
            .subscribeOn(RxSchedulers.backgroundThread())
            .observeOn(RxSchedulers.mainThread())
            .subscribe {
                // Loads the skill catalog first and registers each skill's conversation history
                // with ConversationHistoryStore, keyed by skill id.
                SkillsCatalogManager.getInstance(app)
                    .getOrFetchCatalogSkillsInfo()
                    .doOnSuccess { skills ->
                        skills.forEach { skill ->
                            skill.content?.conversationHistory?.let {
                                ConversationHistoryStore.addConversationHistory(skill.skillId ?: "", it)
                            }
                        }
                    }
                    .onErrorResumeNext { error: Throwable ->
                        Logger.error(error)
                        // Catalog failures are logged and replaced by an empty list so history
                        // still loads.
                        Single.just(emptyList<SkillCatalogItem>())
                    }
                    .flatMap {
                        // Devices are fetched once; later requests take them from the cache.
                        if (devices != null) {
                            Single.just(devices!!)
                        } else {
                            devicesService.getDevices().onErrorReturn {
                                Logger.error(it)
                                // A failed device load continues with an empty list, which
                                // updateDevices then caches.
                                Devices(emptyList())
                            }
                        }
                    }
                    .map { updateDevices(it) }
                    .flatMap {
                        // Picks the device scope of the request. Anonymous and not in shell mode:
                        // the all-devices label with a non-empty device list asks for every
                        // device, otherwise for the selected serial. Shell mode: the selected
                        // serial. Signed in and not in shell mode: no device list when the serial
                        // is null or empty, else that serial.
                        if (SdkConfig.isAnonymous() && !SdkConfig.isShellModeEnabled()) {
                            // The all-devices choice is detected by comparing the selected
                            // source's name with the localized label text.
                            if (device.name == app.getString(StringResources.allDevicesLabel) && devices!!.devices.isNotEmpty()) {
                                return@flatMap historyService.getHistory(
                                    formatWithMillis(neatTimeStamp),
                                    fetchMore,
                                    devices!!.devices
                                )
                            }
                            historyService.getHistory(
                                formatWithMillis(neatTimeStamp),
                                fetchMore,
                                listOf(device.serialNumber.toString())
                            )
                        } else if (SdkConfig.isShellModeEnabled()) {
                            historyService.getHistory(
                                formatWithMillis(neatTimeStamp),
                                fetchMore,
                                listOf(device.serialNumber.toString())
                            )
                        } else if (!SdkConfig.isAnonymous() && !SdkConfig.isShellModeEnabled()) {
                            if (device.serialNumber.isNullOrEmpty()) {
                                Log.e(" if", "Log 3")
                                historyService.getHistory(formatWithMillis(neatTimeStamp), fetchMore, null)
                            } else {
                                historyService.getHistory(
                                    formatWithMillis(neatTimeStamp),
                                    fetchMore,
                                    listOf(device.serialNumber.toString())
                                )
                            }
                        } else {
                            historyService.getHistory(
                                formatWithMillis(neatTimeStamp),
                                fetchMore,
                                devices!!.devices
                            )
                        }
                    }
                    .toObservable()
                    .map {
                        // Keeps only entries inside the time filter's inclusive start and end
                        // bounds.
                        it.filter { entry ->
                            entry.timestamp >= time.filter.startTimeMillis
                                    && entry.timestamp <= time.filter.endTimeMillis
                        }
                    }
                    .doOnNext {
                        // Fewer than 100 entries after time filtering marks the top for the
                        // current mode. For example, 42 entries in filter mode set
                        // filterTopReached and clear historyTopReached. The count is taken before
                        // blank entries are dropped.
                        historyTopReached = !filterMode && it.size < 100
                        filterTopReached = filterMode && it.size < 100
                    }
                    .flatMapIterable { trackBoundaries(it) } // Track paging boundaries
                    .filter { !(it.request?.text.isNullOrBlank() && it.response?.text.isNullOrBlank()) }.toList()
                    .doOnSubscribe { hasEntriesSubject.onNext(!historyEntries.isEmpty()) }
                    .doFinally { hasEntriesSubject.onNext(false) }
                    .subscribeOn(RxSchedulers.backgroundThread())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe({
                        // Entries reaching here have already moved the paging cursor, and those
                        // whose request and response texts are both blank are gone; the copy gives
                        // processFetchedEntries an ArrayList.
                        processFetchedEntries(ArrayList(it))
                    }) {
                        Logger.error(it)
                        // Failures not recovered earlier, such as from the history service, are
                        // published as ErrorState.
                        emitError(it)
                    }
                    .addTo(disposeBag)
            }.addTo(disposeBag)
    }

    /**
     * A null throwable emits nothing.
     */
    private fun emitError(it: Throwable?) {
        if(it != null){
            stateSubject.onNext(ErrorState(it))
        }
    }

    /**
     * Removes entries whose request text equals the fixed phrase, ignoring case, when their
     * response text is present and blank or their visibility is GLOBAL_COMMAND; all other entries
     * pass through.
     */
    private fun filterIgnoredEntries(list: List<ConversationEntry>): List<ConversationEntry> {
        return list.filter {
            !(it.request?.text.equals("Ok Djingo", ignoreCase = true) &&
                    (it.response?.text?.isBlank() == true ||
                            it.visibilityType == EntryResponseVisibilityType.GLOBAL_COMMAND))
        }
    }

    /**
     * Caches the list and flags multiple devices only above two: 3 devices give true, 2 give
     * false, and a null list counts as 0.
     */
    private fun updateDevices(devices: Devices?) {
        this.devices = devices
        SdkConfig.setMultipleDevices((devices?.devices?.size ?: 0) > 2)
    }

    /**
     * Wraps the flag of the current mode; true means another page may be requested.
     */
    private fun isMoreDataToFetch(): Single<Boolean> {
        return if (filterMode) {
            Single.just(!filterTopReached)
        } else {
            Single.just(!historyTopReached)
        }
    }

    /**
     * Merges one fetched batch into historyEntries and publishes the result. The empty-batch
     * branch covers first loads with nothing to show and the end of paging; the other branch
     * appends the page and adds markers.
     */
    private fun processFetchedEntries(fetchedEntries: ArrayList<ConversationEntry>) {
        // Only chat-history entries are kept for display, but the raw batch decides the branch, so
        // a batch holding only non-chat entries still takes the non-empty branch.
        val chatVisibilities = fetchedEntries.filter(ConversationEntryFilters::isChatHistory)
        // Duplicate list
        val filteredFetchedEntries = ArrayList(chatVisibilities)
        if (fetchedEntries.isEmpty()) {
            // Nothing fetched and nothing shown yet
            if (historyEntries.isEmpty()) {
                if (!filterMode) {
                    // A skill counts as loaded when conversation is supported, the input mode is
                    // not NONE and this is not a delete screen.
                    val isSkillLoaded =
                        SdkConfig.getFeatures().isConversationSupported() && settingsRepository.getConversationInputMode() != ConversationInputMode.NONE && this !is DeleteViewModel
                    // Skins other than HOME, NOMOBILE and CONVERSATION emit no state in this case.
                    when (SdkConfig.skin) {
                        Skin.HOME, Skin.NOMOBILE -> {
                            // Returning users with a loaded skill see one greeting bubble instead
                            // of the empty state.
                            if (isSkillLoaded && !isNewUser) {
                                historyEntries.add(ConversationEntry.createConversationTextResponseEntry(true, app.getLocalizedResource(Locale(SdkConfig.getSettings().vocalisationLanguage())).getString(StringResources.greetingBubbleMessage)))
                                noFilterResultsSubject.onNext(false)
                                noHistorySubject.onNext(false)
                                stateSubject.onNext(ContentState(historyEntries))
                                return
                            } else if (isNewUser) {
                                isNewUser = false
                                historyEntries.add(ConversationEntry.createConversationTextResponseEntry(false, app.getLocalizedResource(Locale(SdkConfig.getSettings().vocalisationLanguage())).getString(StringResources.greetingBubbleMessage)))
                                historyEntries.add(ConversationEntry.createConversationTextResponseEntry(true, app.getLocalizedResource(Locale(SdkConfig.getSettings().vocalisationLanguage())).getString(StringResources.introBubbleMessage)))
                                noFilterResultsSubject.onNext(false)
                                stateSubject.onNext(ContentState(historyEntries))
                                return
                            }
                            // Neither case applied, so the empty-history state is shown.
                            noHistorySubject.onNext(true)
                            noFilterResultsSubject.onNext(false)
                            stateSubject.onNext(ContentState(historyEntries))
                        }
                        Skin.CONVERSATION -> {
                            // This skin shows only the intro bubble, and only when a skill is
                            // loaded.
                            if (isSkillLoaded) {
                                historyEntries.add(ConversationEntry.createConversationTextResponseEntry(true, app.getLocalizedResource(Locale(SdkConfig.getSettings().vocalisationLanguage())).getString(StringResources.introBubbleMessage)))
                                noFilterResultsSubject.onNext(false)
                                noHistorySubject.onNext(false)
                                stateSubject.onNext(ContentState(historyEntries))
                                return
                            }

                            noHistorySubject.onNext(true)
                            noFilterResultsSubject.onNext(false)
                            stateSubject.onNext(ContentState(historyEntries))
                        }
                        else -> {}
                    }
                } else {
                    // In filter mode an empty first page shows the no-results state instead.
                    stateSubject.onNext(ContentState(historyEntries))
                    noHistorySubject.onNext(false)
                    noFilterResultsSubject.onNext(true)
                }
            } else {
                // An empty page after entries were shown means paging ended. Normal mode appends
                // the history end marker; filter mode swaps the old end marker for the filter end
                // and time-filter markers.
                if (!filterMode) {
                    appendEndOfHistoryMarker(historyEntries)
                } else {
                    removeTopReachedMessages(historyEntries)
                    appendFilteredEndMarker(historyEntries)
                    insertTimeFilterMarker(historyEntries, filters.time.filter)
                }

                // Collapse groups and day headers are exclusive: delete screens get day headers,
                // others get collapse headers.
                if (this !is DeleteViewModel) {
                    collapseNormalEntries()
                }

                if (this is DeleteViewModel) {
                    insertDayHeaders(historyEntries)
                }

                noHistorySubject.onNext(false)
                noFilterResultsSubject.onNext(false)
                stateSubject.onNext(ContentState(historyEntries))
            }
        } else {
            // filter out commands for this environment
            if (SdkConfig.getEnvironment() == Environment.ORANGE) {
                // Only for this one environment value are command entries removed from the copy
                // before merging.
                CommandEntryFilter.filterCommands(filteredFetchedEntries)
            }
            // Both helpers receive the last shown entry, where the new page continues, together
            // with the batch before it is appended.
            HistoryEntryHelper.mergeConversationEntries(historyEntries.lastOrNull() as? ConversationEntry, filteredFetchedEntries)
            HistoryEntryHelper.mergeEntries(historyEntries.lastOrNull(), filteredFetchedEntries)

            // filterIgnoredEntries runs after the merge helpers, at the moment of appending.
            historyEntries.addAll(filterIgnoredEntries(filteredFetchedEntries))

            // If top reached, append divider
            if (historyTopReached || filterTopReached) {
                // One fetch never sets both flags, so at most one kind of end marker is added.
                if (historyTopReached) {
                    appendEndOfHistoryMarker(historyEntries)
                } else if (filterTopReached) {
                    removeTopReachedMessages(historyEntries) // remove previous end-of-list entry
                    appendFilteredEndMarker(historyEntries)
                    // The time-filter marker is then placed at the top when the newest shown chat
                    // entry is not from today.
                    insertTimeFilterMarker(historyEntries, filters.time.filter)
                }
            } else if (filterMode) {
                // Even without reaching the top, filter mode checks whether the time-filter marker
                // belongs at the start.
                insertTimeFilterMarker(historyEntries, filters.time.filter)
            }

            if (this !is DeleteViewModel) {
                collapseNormalEntries()
            }

            if (this is DeleteViewModel) {
                insertDayHeaders(historyEntries)
            }

            // The list can still be empty when every fetched entry was filtered out; which flag is
            // raised then depends on the mode.
            if (historyEntries.isEmpty()) {
                noHistorySubject.onNext(!filterMode)
                noFilterResultsSubject.onNext(filterMode)
            } else {
                noHistorySubject.onNext(false)
                noFilterResultsSubject.onNext(false)
            }

            stateSubject.onNext(ContentState(historyEntries))
        }
    }

    /**
     * Repairs collapse headers after an entry that sat at previousEntryIndex has left the list.
     */
    private fun updateCollapseGroups(entry: ConversationEntry, previousEntryIndex: Int) {
        var collapse: CollapsibleHeaderEntry? = null;
        when (entry.visibilityType) {
            // Removing a visible entry can leave two collapsed groups next to each other; the
            // scans below look for the nearest deciding item on each side.
            EntryResponseVisibilityType.NORMAL, EntryResponseVisibilityType.GONE, EntryResponseVisibilityType.GLOBAL_COMMAND -> {
                // Look for a collapsed group after the deleted entry
                if (1 <= previousEntryIndex && historyEntries.size > previousEntryIndex) {
                    var hasCollapse = false
                    var hasNormal = false
                    var groupBefore: CollapsibleHeaderEntry? = null
                    // Forward scan: stops at the first COLLAPSE, NORMAL or GLOBAL_COMMAND
                    // conversation entry and skips all other items; a COLLAPSE hit records the
                    // header whose id list contains it.
                    for (i in previousEntryIndex until historyEntries.size) {
                        if ((historyEntries[i] as? ConversationEntry)?.visibilityType == EntryResponseVisibilityType.COLLAPSE) {
                            hasCollapse = true
                            groupBefore = historyEntries.filterIsInstance<CollapsibleHeaderEntry>()
                                .firstOrNull { it.entries.contains(historyEntries[i].id) }
                        } else if ((historyEntries[i] as? ConversationEntry)?.visibilityType == EntryResponseVisibilityType.NORMAL ||
                            (historyEntries[i] as? ConversationEntry)?.visibilityType == EntryResponseVisibilityType.GLOBAL_COMMAND
                        ) {
                            hasNormal = true
                        }

                        // Stop if finds a NORMAL/COLLAPSE entry and COLLAPSE/NORMAL entry
                        if ((hasNormal && !hasCollapse) || (!hasNormal && hasCollapse)) break
                    }
                    // Look for a collapsed group before the deleted entry
                    var hasCollapseBefore = false
                    var hasNormalBefore = false
                    var groupAfter: CollapsibleHeaderEntry? = null
                    // Backward scan: stops at the first header or the first NORMAL or
                    // GLOBAL_COMMAND entry above the index.
                    for (i in previousEntryIndex - 1 downTo 0) {
                        if (historyEntries[i] is CollapsibleHeaderEntry) {
                            hasCollapseBefore = true
                            groupAfter = historyEntries[i] as CollapsibleHeaderEntry
                        } else if ((historyEntries[i] as? ConversationEntry)?.visibilityType == EntryResponseVisibilityType.NORMAL ||
                            (historyEntries[i] as? ConversationEntry)?.visibilityType == EntryResponseVisibilityType.GLOBAL_COMMAND
                        ) {
                            hasNormalBefore = true
                        }

                        // Stop if finds a NORMAL/COLLAPSE entry and COLLAPSE/NORMAL entry
                        if ((hasNormalBefore && !hasCollapseBefore) || (!hasNormalBefore && hasCollapseBefore)) break
                    }

                    // If groups are found on both sides of the deleted entry, merge them
                    if (hasCollapseBefore && hasCollapse && groupBefore != null && groupAfter != null) {
                        // The header found above gives its ids to the front of the lower group's
                        // header and is removed, e.g. upper [a, b] and lower [c] leave one header
                        // with [a, b, c].
                        groupBefore.entries.addAll(0, groupAfter.entries)
                        historyEntries.remove(groupAfter)

                        editEvents.onNext(EntryRemovedEvent(groupAfter as BaseConversationEntry))
                    }
                }
            }

            EntryResponseVisibilityType.COLLAPSE -> {
                // A deleted collapsed entry is taken out of its header's id list; a header left
                // with no ids is removed and announced.
                collapse = historyEntries.filterIsInstance<CollapsibleHeaderEntry>()
                    .firstOrNull { it.entries.contains(entry.id) }
                collapse?.run { entries.remove(entry.id) }

                if (collapse != null && collapse.entries.size == 0) {
                    historyEntries.remove(collapse)

                    editEvents.onNext(EntryRemovedEvent(collapse as BaseConversationEntry))
                }
            }
            else -> {}
        }    // Only top reached messages left
        // When nothing but top-reached markers remain, the list is emptied, only the last item
        // gets an EntryRemovedEvent, and the empty-history flag is raised even in filter mode.
        if (historyEntries.filter { it !is TopReachedEntry }.isEmpty()) {
            historyEntries.lastOrNull()?.run { editEvents.onNext(EntryRemovedEvent(this as BaseConversationEntry)) }
            historyEntries.clear()
            noHistorySubject.onNext(true)
        }
    }

    /**
     * Pass-through step in the fetch chain: updates paging state from each batch and returns the
     * batch unchanged.
     */
    private fun trackBoundaries(entries: List<ConversationEntry>): List<ConversationEntry> {
        try {
            // The cursor keeps its previous value when the helper finds no oldest entry.
            // oldestEntry is recorded only for the first batch after a reset.
            pagingCursor = HistoryEntryHelper.findOldestEntry(entries) ?: pagingCursor

            if (oldestEntry == null) {
                oldestEntry = HistoryEntryHelper.findOldestEntry(entries)
            }
        } catch (e: ParseException) {
            // On a parse failure the batch still passes through and the cursor keeps its earlier
            // value.
            Logger.errorMessage("Error: Couldn't determine oldest entry in received history batch");
        }
        return entries
    }

    /**
     * Restores first-page paging state and empties the list; ResetState is emitted after the list
     * is cleared.
     */
    private fun resetState() {
        historyTopReached = false
        filterTopReached = false
        oldestEntry = null

        // Reset flow
        historyEntries.clear()
        pagingCursor = ConversationEntry.createNewSendTextEntry("", "")
        oldestEntry = null

        stateSubject.onNext(ResetState)
    }

    /**
     * Rebuilds the list, wrapping each run of COLLAPSE entries not yet in a header into a new
     * header placed right after the run. A header is inserted only when a NORMAL or GONE entry or
     * a TopReachedEntry ends the run.
     */
    private fun collapseNormalEntries() {
        val list = ArrayList<BaseConversationEntry>()
        // Ids already owned by existing headers are skipped, so running again after a page append
        // does not regroup them.
        val existing = historyEntries.filterIsInstance<CollapsibleHeaderEntry>()
        val ids = ArrayList<String>()
        existing.forEach {
            ids.addAll(it.entries)
        }
        var header: CollapsibleHeaderEntry? = null
        var offset = 0
        // Example: [N, C1, C2, N] becomes [N, C1, C2, H, N] with H holding C1 and C2; offset
        // counts inserted headers so positions in the new list stay aligned.
        historyEntries.forEachIndexed { index, entry ->
            list.add(entry)
            if (entry is ConversationEntry) {
                when (entry.visibilityType) {
                    EntryResponseVisibilityType.COLLAPSE -> {
                        if (!ids.contains(entry.id)) {
                            entry.isCollapsed = true
                            if (header == null) {
                                // A new header gets a generated id, the first collapsed entry's
                                // timestamp plus one, and starts collapsed.
                                header = CollapsibleHeaderEntry(
                                    ConversationIds.generateId(),
                                    entry.timestamp + 1,
                                    true,
                                    ArrayList()
                                )
                            }
                            header?.entries?.add(entry.id)
                        }
                    }
                    EntryResponseVisibilityType.NORMAL, EntryResponseVisibilityType.GONE -> {
                        header?.run {
                            list.add(index + offset++, this)
                        }
                        header = null
                    }
                    else -> {}
                }
            } else if (entry is TopReachedEntry) {
                // A top-reached marker also closes the run, so the header goes before the marker.
                header?.run {
                    list.add(index + offset++, this)
                }
                header = null
            }
        }
        historyEntries.clear()
        historyEntries.addAll(list)
    }

    /**
     * Flags the last conversation entry as first of its day and appends the filter end marker, but
     * only when at least one chat-history entry is present.
     */
    private fun appendFilteredEndMarker(entries: ArrayList<BaseConversationEntry>) {
        val historyChatEntries = entries.filterIsInstance<ConversationEntry>()
        val historyTypes = historyChatEntries.map { ConversationEntryFilters.isChatHistory(it) }
        if (historyTypes.any { it }) {
            (entries.lastOrNull() as? ConversationEntry)?.isFirstMessageOfTheDay = true
            entries.add(entries.size, TopReachedEntry(app.getString(StringResources.filterTopReachedMessage)))
        }
    }

    private fun insertTimeFilterMarker(
        entries: ArrayList<BaseConversationEntry>,
        filter: TimeFilter
    ) {
        // No marker is added without a time filter, for today, or when the list already starts
        // with a marker.
        if (filter == TimeFilter.NONE || filter == TimeFilter.TODAY || entries.firstOrNull() is TopReachedEntry) return

        // Defaults to now, so a list without chat-history entries counts as today and gets no
        // marker.
        val entryDate = Date()

        // Takes the timestamp of the first chat-history entry in list order.
        entries.filterIsInstance<ConversationEntry>()
            .firstOrNull { ConversationEntryFilters.isChatHistory(it) }?.run {
                entryDate.time = this.timestamp
            }

        // Example: with a multi-day filter, a first entry from yesterday gets the marker
        // prepended, while an entry from today adds none.
        if (!Date().isSameDayAs(entryDate)) {
            entries.add(
                0,
                TopReachedEntry(app.getString(StringResources.timeFilterTopReachedMessage))
            )
        }
    }

    /**
     * Null or empty lists are left alone; otherwise the last conversation entry is flagged first
     * of its day so delete screens put a day header after it.
     */
    private fun appendEndOfHistoryMarker(entries: ArrayList<BaseConversationEntry>?) {
        if (entries.isNullOrEmpty()) return

        (entries.lastOrNull() as? ConversationEntry)?.isFirstMessageOfTheDay = true
        entries.add(TopReachedEntry(app.getString(StringResources.historyTopReachedMessage)))
    }

    /**
     * Rebuilds delete-screen day headers from scratch on each call.
     */
    private fun insertDayHeaders(entries: ArrayList<BaseConversationEntry>) {
        val dayHeaders = HashMap<Int, SelectDayHeader>()

        // Remove day headers
        val indexes = ArrayList<Int>()
        entries.forEachIndexed { index, entry ->
            if (entry is SelectDayHeader) {
                indexes.add(index)
            }
        }

        // Removed from the highest index down so the remaining indexes stay valid.
        indexes.asReversed().forEach {
            entries.removeAt(it)
        }

        entries.forEachIndexed { index, entry ->
            if (entry is ConversationEntry && entry.isFirstMessageOfTheDay) {
                // A header is placed right after each entry flagged first of its day.
                dayHeaders[index + 1] = SelectDayHeader(entry.timestamp)
            }
        }

        // Inserting in descending key order keeps the remaining target positions valid, and a key
        // equal to the size appends. E.g. flags at indexes 1 and 4 in five items give keys 5 then
        // 2: append, then insert at 2.
        dayHeaders.toSortedMap(compareByDescending { it }).forEach {
            if(it.key < entries.size) entries.add(it.key, it.value) else entries.add(it.value)
        }
    }

    /**
     * Flips the header and every entry whose id it lists, emitting a change for each; member
     * entries are cast to ConversationEntry.
     */
    fun toggleCollapsed(entry: CollapsibleHeaderEntry) {
        entry.isCollapsed = !entry.isCollapsed

        // Also updates the list item with the same id when it is a different object from the one
        // passed in.
        historyEntries.firstOrNull { it.id == entry.id }?.isCollapsed = entry.isCollapsed

        editEvents.onNext(EntryChangedEvent(entry))
        // Update all corresponding entries
        historyEntries.filter { entry.entries.contains(it.id) }.forEach {
            it.isCollapsed = entry.isCollapsed
            editEvents.onNext(EntryChangedEvent(it as ConversationEntry))
        }
    }

    /**
     * Only stores the filters and switches to filter mode; a refresh is needed to load results.
     */
    fun applyFilters(filters: HistoryFilters) {
        filterMode = true
        this.filters = filters
    }

    /**
     * Returns to default filters and normal mode; this too needs a refresh to take effect.
     */
    fun resetFilters() {
        filterMode = false
        filters = HistoryFilters.defaultFilters(app)
    }

    /**
     * Replaces the entries that match either the id or the timestamp with the provided one. Otherwise adds it to the top
     */
    fun upsertEntry(entry: BaseConversationEntry) {
        // Every item with the same id, or the same timestamp unless it is a day header, is
        // replaced, with a change emitted for each match when the new entry is a conversation
        // entry.
        var updated = false
        (historyEntries as MutableList).replaceAll { current ->
            if (current.id == entry.id || (current.timestamp == entry.timestamp && current !is SelectDayHeader)) {
                updated = true
                entry.run { if (entry is ConversationEntry) editEvents.onNext(EntryChangedEvent(this))};
                entry
            }
            else current
        }

        // With no match the entry is prepended like a new one.
        if (!updated) {
            historyEntries.add(0, entry)
            (entry as? ConversationEntry)?.run { editEvents.onNext(EntryAddedEvent(this)) }
        }
    }

    /**
     * Deletes on the server first; the local list changes only after success.
     */
    fun deleteEntry(entry: ConversationEntry, onSuccessCallback: () -> Unit, onErrorCallback: (Throwable) -> Unit) {
        val entries = listOf(entry)
        // Captured before the request so updateCollapseGroups can inspect the neighbours of the
        // removed position.
        val index = historyEntries.indexOfFirst { it.id == entry.id }
        historyService.deleteEntries(entries.map { it.id })
            .subscribeOn(RxSchedulers.backgroundThread())
            .observeOn(RxSchedulers.mainThread())
            .subscribe({
                val next = historyEntries.find { it.id == entry.id }
                next?.run {
                    historyEntries.remove(next)
                    (next as? ConversationEntry)?.let { editEvents.onNext(EntryRemovedEvent(it)) }
                }
                updateCollapseGroups(entry, index)

                onSuccessCallback.invoke()
            }) {

                // On failure the list stays unchanged and only the error callback runs.
                onErrorCallback.invoke(it)
            }.addTo(disposeBag)
    }

    /**
     * Only the first entry with any selection flag set is reset and announced.
     */
    fun clearSelections() {
        val index = historyEntries.indexOfFirst { (it as? ConversationEntry)?.run { isRequestSelected || isResponseSelected || isCardSelected } ?: false}
        if (index >= 0) {
            (historyEntries[index] as? ConversationEntry)?.isRequestSelected = false
            (historyEntries[index] as? ConversationEntry)?.isResponseSelected = false
            (historyEntries[index] as? ConversationEntry)?.isCardSelected = false
            (historyEntries[index] as? ConversationEntry)?.run { editEvents.onNext(EntryChangedEvent(this)) }
        }
    }

    /**
     * Removes every TEMPORARY conversation entry, announcing each, before running the action; the
     * loop walks a filtered copy, so removing from historyEntries inside it is allowed.
     */
    fun runAfterClearingTemporary(then: () -> Unit) {
        historyEntries
            .filterIsInstance<ConversationEntry>()
            .filter { it.deliveryStatus == DeliveryStatus.TEMPORARY }
            .forEach { entry ->
                historyEntries.remove(entry)
                editEvents.onNext(EntryRemovedEvent(entry))
            }
        then.invoke()
    }
}
