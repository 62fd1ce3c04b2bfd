/*
 * Keeps the selection state for the history screen's time and device filters and adds "top/bottom
 * reached" marker rows to the conversation list. initFilters must run first, because it builds the
 * lateinit lists that selectTimeFilter and selectDeviceFilter change in place. Selections and list
 * changes are pushed to the subjects, which the screen observes. refreshDevices picks, by account
 * type, one of two loaders. Each loader rebuilds deviceFilters from a ConversationService call on
 * the io thread and raises and lowers deletingState around the request.
 */
package app.history.filter

import android.util.Log
import app.config.AppConfig
import de.meldalio.smarthomeb2c.R
import app.conversation.isVisible
import app.history.HistoryViewModel
import de.meldalio.mvk.core.source.local.model.conversation.BaseConversationEntry
import de.meldalio.mvk.core.source.local.model.conversation.ConversationEntry
import de.meldalio.mvk.ui.model.filter.HistoryFilterSource
import de.meldalio.mvk.ui.model.filter.HistoryFilterTime
import de.meldalio.mvk.ui.model.filter.HistoryFilters
import de.meldalio.mvk.ui.model.filter.TimeFilter
import de.meldalio.mvk.ui.model.history.TopBottomReachedEntry
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import voice.conversation.ConversationService

class HistoryFilterViewModel : HistoryViewModel() {

    private val tag2 = HistoryFilterViewModel::class.java.simpleName

    lateinit var defaultDeviceFilter: HistoryFilterSource
    private lateinit var timeFilters: List<HistoryFilterTime>
    lateinit var deviceFilters: ArrayList<HistoryFilterSource>
    /**
     * BehaviorSubjects replay their latest value to a new subscriber. deviceFiltersSubject is a
     * PublishSubject, so a subscriber only sees device lists emitted after it subscribes.
     */
    val timeFiltersSubject: BehaviorSubject<List<HistoryFilterTime>> = BehaviorSubject.create()
    val deviceFiltersSubject: PublishSubject<List<HistoryFilterSource>> = PublishSubject.create()
    val timeFilterSubject: BehaviorSubject<HistoryFilterTime> = BehaviorSubject.create()
    val deviceFilterSubject: BehaviorSubject<HistoryFilterSource> = BehaviorSubject.create()

    override fun onFiltersChanged(entries: ArrayList<BaseConversationEntry>, filter: TimeFilter) {
        // A marker is only added when a time filter is active and the list does not already start
        // with one, so calling this again does not stack markers.
        if (filter != TimeFilter.NONE && entries.firstOrNull() !is TopBottomReachedEntry) {
            val timeStampToRead = Date()
            val firstIndexConversation =
                entries.filterIsInstance<ConversationEntry>().firstOrNull { it.isVisible }
            if (firstIndexConversation != null) {
                timeStampToRead.time = firstIndexConversation.timestamp
            }
            // The marker goes to index 0, ahead of every conversation entry.
            entries.add(0, TopBottomReachedEntry(context!!.getString(R.string.bottom_reached_filter_on_mvk)))
        }
    }

    override fun appendStartMarker(entries: ArrayList<BaseConversationEntry>) {
        // An empty list gets no top marker, so an empty result shows no marker row.
        if (entries.isEmpty()) return
        // Old top markers are removed before the new one is appended, which keeps at most one top
        // marker from this method.
        removeTopBottomMarkers(this.entries)
        entries.add(TopBottomReachedEntry(context!!.getString(R.string.top_reached_filter_on_mvk)))
    }

    private fun removeTopBottomMarkers(historyEntries: ArrayList<BaseConversationEntry>) {
        // Markers are matched by their message text against the top-reached string, so bottom
        // markers stay. Matches are collected into a separate list first, so the list is not
        // changed while it is being iterated.
        entries.removeAll(entries.filter {
            it is TopBottomReachedEntry && it.message == context!!.getString(
                R.string.top_reached_filter_on_mvk
            )
        })
    }


    var deviceFilterEnabled: Boolean = true

    /**
     * The order matters: the lists are assigned before selectDeviceFilter and
     * initTimeFilterSelection read them.
     */
    fun initFilters() {
        setFilters(HistoryFilters.defaultFilters(context!!))
        defaultDeviceFilter = HistoryFilters.defaultFilters(context!!).device

        deviceFilters = arrayListOf(defaultDeviceFilter)

        // Positions are fixed and must follow the enum cases in selectTimeFilter's when block.
        // NONE is created as the active entry.
        timeFilters = listOf(
            HistoryFilterTime(TimeFilter.NONE, context!!.getString(R.string.conversation_filter_none_mvk), true),
            HistoryFilterTime(TimeFilter.TODAY, context!!.getString(R.string.conversation_filter_today_mvk)),
            HistoryFilterTime(TimeFilter.YESTERDAY, context!!.getString(R.string.conversation_filter_yesterday_mvk)),
            HistoryFilterTime(TimeFilter.THIS_WEEK, context!!.getString(R.string.conversation_filter_this_week_mvk)),
            HistoryFilterTime(TimeFilter.THIS_MONTH, context!!.getString(R.string.conversation_filter_this_month_mvk)),
            HistoryFilterTime(TimeFilter.LAST_MONTH, context!!.getString(R.string.conversation_filter_last_month_mvk))
        )
        selectDeviceFilter(HistoryFilterSource.allDevices(context!!))
        initTimeFilterSelection()
    }

    fun resetFilters() {
        setFilters(HistoryFilters.defaultFilters(context!!))
    }

    /**
     * The list is matched by serialNumber, not by identity. A filter object that is not in
     * deviceFilters still activates any entry with the same serial, and entries whose serial is
     * null match a filter whose serial is null.
     */
    fun selectDeviceFilter(filter: HistoryFilterSource) {
        filter.isActive = true
        deviceFilters.forEach {
            it.isActive = it.serialNumber == filter.serialNumber
        }
        // The passed filter is emitted as the selection, even when it is not an element of
        // deviceFilters.
        deviceFilterSubject.onNext(filter)
        deviceFiltersSubject.onNext(deviceFilters)
    }


    private fun initTimeFilterSelection() {
        // The time and device selections are made first, then the first entries of both lists are
        // emitted again. So timeFilterSubject receives the NONE entry twice.
        selectTimeFilter(timeFilters.first())
        selectDeviceFilter(defaultDeviceFilter)
        timeFilterSubject.onNext(timeFilters.first())
        deviceFilterSubject.onNext(deviceFilters.first())
    }

    fun applyFilters(filters: HistoryFilters) {
        setFilters(filters)
    }

    fun selectTimeFilter(filter: HistoryFilterTime) {
        filter.isActive = true

        timeFilters.forEach {
            // Entries are compared with equals, so only entries equal to the chosen filter stay
            // active.
            it.isActive = (it == filter)
        }

        // The enum case is mapped to the list position built in initFilters. For example,
        // THIS_WEEK gives timeFilters[3]. The list element, not the passed object, is emitted.
        val time = when (filter.filter) {
            TimeFilter.NONE -> {
                timeFilters[0]
            }
            TimeFilter.TODAY -> {
                timeFilters[1]
            }
            TimeFilter.YESTERDAY -> {
                timeFilters[2]
            }
            TimeFilter.THIS_WEEK -> {
                timeFilters[3]
            }
            TimeFilter.THIS_MONTH -> {
                timeFilters[4]
            }
            TimeFilter.LAST_MONTH -> {
                timeFilters[5]
            }
        }

        timeFilterSubject.onNext(time)
        timeFiltersSubject.onNext(timeFilters)
    }

    private fun loadSpeakers() {
        // For a single-device account only the default device is offered, and the filter stops
        // the chain before any repository call.
        Single.just(AppConfig.accountType().isSingleDevice())
            .map { showOnlyDeviceHistory ->
                if (showOnlyDeviceHistory) {
                    deviceFilters.clear()
                    deviceFilters.add(HistoryFilters.defaultFilters(context!!).device)
                    deviceFiltersSubject.onNext(deviceFilters)
                }
                showOnlyDeviceHistory
            }
            .filter { !it }
            .flatMapSingle { ConversationService.getSpeakerDevices() }
            .doOnSubscribe { deletingState.onNext(true) }
            .map { s -> s!!.devices }
            .flattenAsObservable { it }
            // Loads the metadata of every speaker device one by one
            .flatMapSingle {
                ConversationService.getDeviceMetadata(it)
            }
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { deletingState.onNext(false) }
            .subscribe({ list ->
                deviceFilters.clear()
                // The list is rebuilt with the all-devices entry first, followed by one inactive
                // entry per device.
                deviceFilters.add(HistoryFilterSource.allDevices(context!!))
                // requireNoNulls throws if any metadata item is null.
                list.requireNoNulls().forEach {
                    // Without a name the label is the device type plus the last four digits of the serial number
                    val fragment = if (it.serialNumber != null) it.serialNumber!!.substring(it.serialNumber!!.length - 4, it.serialNumber!!.length) else null
                    deviceFilters.add(
                        HistoryFilterSource(it.serialNumber, it.deviceName ?: (it.deviceType ?: "") + " " + fragment, false)
                    )
                }
                deviceFiltersSubject.onNext(deviceFilters)
            }, { error ->
                deviceFilters.clear()
                // On failure, only the default device filter remains and the error is logged.
                deviceFilters.add(defaultDeviceFilter)
                deviceFiltersSubject.onNext(deviceFilters)
                Log.e(tag2, error.localizedMessage)
            })
            .addTo(disposable)
    }


    /**
     * Same flow as loadSpeakers, but a single getDevices call supplies the whole list, with no
     * per-device metadata requests.
     */
    private fun loadDevices() {
        Single.just(AppConfig.accountType().isSingleDevice())
            .map { showOnlyDeviceHistory ->
                if (showOnlyDeviceHistory) {
                    deviceFilters.clear()
                    deviceFilters.add(HistoryFilters.defaultFilters(context!!).device)
                    deviceFiltersSubject.onNext(deviceFilters)
                }
                showOnlyDeviceHistory
            }
            .filter { !it }
            .flatMapSingle { ConversationService.getDevices() }
            .doOnSubscribe { deletingState.onNext(true) }
            .map { s -> s!!.entries }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { deletingState.onNext(false) }
            .subscribe({ list ->
                deviceFilters.clear()
                deviceFilters.add(HistoryFilterSource.allDevices(context!!))
                list.forEach {
                    // Without a name the label is the device type plus the last four digits of the serial number
                    val serial = if (it.serialNumber != null) it.serialNumber!!.substring(
                        it.serialNumber!!.length - 4,
                        it.serialNumber!!.length
                    ) else null
                    // Example: serial "XY00001234", no name and no type gives the label " 1234".
                    deviceFilters.add(
                        HistoryFilterSource(it.serialNumber, it.deviceName ?: (it.deviceType ?: "") + " " + serial, false)
                    )
                }
                deviceFiltersSubject.onNext(deviceFilters)
            }, { error ->
                deviceFilters.clear()
                deviceFilters.add(defaultDeviceFilter)
                deviceFiltersSubject.onNext(deviceFilters)
                Log.e(tag2, error.localizedMessage)
            })
            .addTo(disposable)
    }

    /**
     * Single-device accounts get no request. Multi-device accounts load speaker metadata, and any
     * other account type loads the device list.
     */
    fun refreshDevices() {
        // Single-device accounts keep the one default device, so nothing is loaded for them.
        if (!AppConfig.accountType().isSingleDevice()) {
            // The account type decides whether the list comes from speaker metadata or from the device
            // list.
            if (AppConfig.accountType().isMultiDevice()) {
                loadSpeakers()
            } else {
                loadDevices()
            }
        }
    }
}
