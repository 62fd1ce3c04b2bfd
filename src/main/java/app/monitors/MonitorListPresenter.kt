package app.monitors

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.alarm.header.HeaderListItem
import app.alarm.header.SecondaryHeader
import app.dashboard.DashboardItem
import app.dashboard.DeviceRow
import app.device.item.ItemDevice
import app.devicemenu.DeviceRepository
import app.di.devices.MonitorManager
import app.di.devices.MonitorType
import app.events.MonitorsChangedEvent
import app.monitoring.ChipSupport
import app.monitoring.DeviceSelector
import com.squareup.otto.Subscribe
import com.squareup.otto.Bus
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.Device2
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.event.success.GetDetailInfoSuccessEvent
import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper
import de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorObject
import de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorsTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory
import ui.highlight.DeviceHighlighter
import java.util.Collections
import java.util.Locale

/**
 * @param monitorHelperProvider Provide suitable [ChipSupport] for monitorType
 */
class MonitorListPresenter(
    private val monitorManager: MonitorManager,
    private val monitorHelperProvider: DeviceSelector,
    private val remoteControlManager: DeviceRepository,
    private val tracker: MonitorsTracker,
    private val bus: Bus,
    private val sentryHelper: SentryHelper,
    private val preferencesProvider: PreferencesProvider,
    private val toggleAnimator: DeviceHighlighter
) : BasePresenter<MonitorView>(), MonitorPresenter, Observer<DeviceModel> {

    // Coroutine scope provided by the view
    private var scope: CoroutineScope? = null

    private lateinit var monitorHelper: ChipSupport
    private lateinit var monitorState: String
    private lateinit var monitorId: String

    private lateinit var monitorType: MonitorType
    private lateinit var monitorObject: MonitorObject
    private var filterPosition: Int = 0

    private val logger = LoggerFactory.getLogger(MonitorListPresenter::class.java)

    private val observers = arrayListOf<LiveData<DeviceModel>?>()

    /**
     * Add device to devicePerRoomMap, creating the room entry if it is missing.
     *
     * @param devicePerRoomMap Collect devices per room
     * @param viewModel The device ui information
     * @param roomName The room name for the device
     */
    private fun addDeviceToRoom(
        devicePerRoomMap: MutableMap<String, MutableList<DeviceRow>>,
        viewModel: DeviceRow,
        roomName: String
    ) {
        // The entry is created once per room; later devices of the same room join the same list in
        // arrival order.
        if (!devicePerRoomMap.containsKey(roomName)) {
            devicePerRoomMap[roomName] = mutableListOf()
        }
        devicePerRoomMap[roomName]?.add(viewModel)
    }

    private fun getFilterName(position: Int): String {
        return monitorHelper.stateNames[position]
    }

    private fun createStateHeader(state: String): HeaderListItem {
        return HeaderListItem().also { it.name = state }
    }

    private fun getDeviceIds(): List<String> {
        // Build monitor view for "all"
        return if (monitorObject.isAllSelected) {
            // Get all possible devices (all rooms assumed); for each device, check if it matches
            // the required device type
            monitorManager.getDeviceIdsByTypes(monitorHelper.deviceTypes(), this::isDeviceOfRequiredType)
        } else {
            // Reuse the stored deviceIds
            monitorObject.devices
        }
    }

    private fun getFilterPreferenceKey(): String {
        // Example: monitor id "m1" gives the key "defaultMonitorFilterPosition_m1".
        return "defaultMonitorFilterPosition_$monitorId"
    }

    private fun buildRoomItems(
        devicesPerRoomsPerState: Map<String, Map<String, List<DeviceRow>>>,
        state: String,
        roomName: String
    ): ArrayList<DashboardItem> {
        return ArrayList<DashboardItem>().run {
            SecondaryHeader().let { secondaryHeader ->
                val devicesPerRoom = devicesPerRoomsPerState[state]
                // Devices are re-sorted by lowercased device name; a room with no entry still gets
                // its header with no rows under it.
                val deviceList = devicesPerRoom?.get(roomName)?.sortedWith(RoomNameComparator())
                secondaryHeader.subtitle = roomName
                add(secondaryHeader)
                if (deviceList != null) {
                    addAll(deviceList)
                }
            }
            this
        }
    }

    private fun showIcon(iconId: String) {
        view().setIcon(iconId)
        view().hideContent()
    }

    private fun showNameAndIcon(name: String, iconId: String) {
        restoreFilterPosition()
        loadDevices()
        view().setTitle(name)
        view().setIconUrl(iconId)
    }

    /**
     * Check if the [DeviceModel] is of the required type: item devices need a type key
     * required by the monitor, all other devices are accepted.
     */
    private fun isDeviceOfRequiredType(device: Device2): Boolean {
        if (device.type == DeviceType.ITEM_DEVICE) {
            // Only item devices are filtered; the cast relies on every ITEM_DEVICE model being an
            // ItemDevice, otherwise it throws.
            if (!monitorHelper.filteredUuids.contains((device as ItemDevice).device.uid)) {
                return false
            }
        }
        return true
    }

    private fun buildRoomList(
        devicesPerRoomsPerState: Map<String, Map<String, List<DeviceRow>>>,
        selectedState: String
    ): List<DashboardItem> {
        // Index 0 of states is treated as the "all" choice, which shows every state group instead
        // of one.
        val allStatesSelected: Boolean = selectedState == monitorHelper.stateNames[0]
        return ArrayList<DashboardItem>().also { list ->
            val sortedKeys =
                devicesPerRoomsPerState.keys.sortedWith(Comparator { o1, o2 ->
                    val rankState1 = monitorHelper.stateNames.indexOf(o1)
                    if (rankState1 == -1) {
                        sentryHelper.captureMessage("Unknown monitor state: $o1")
                    }
                    val rankState2 = monitorHelper.stateNames.indexOf(o2)
                    if (rankState2 == -1) {
                        sentryHelper.captureMessage("Unknown monitor state: $o2")
                    }
                    return@Comparator compareValues(rankState1, rankState2)
                })
            for (state in sortedKeys) {
                if (allStatesSelected || selectedState == state) {
                    // Add top level state header
                    list.add(createStateHeader(state))

                    // Room names are compared lowercased in the default locale; names equal apart
                    // from case are then ordered by their exact text so toSortedMap keeps both.
                    val locale = Locale.getDefault()

                    // Devices of this state per room
                    val devicesPerRoom = devicesPerRoomsPerState[state]

                    // Sort rooms by name
                    val roomsSorted = devicesPerRoom?.toSortedMap(Comparator { o1, o2 ->
                        o1.lowercase(locale)
                            .compareTo(o2.lowercase(locale)).let { if (it != 0) it else o1.compareTo(o2) }
                    })

                    if (roomsSorted != null) {
                        // Add the devices of each room
                        for (key in roomsSorted.keys) {
                            list.addAll(
                                buildRoomItems(
                                    devicesPerRoomsPerState,
                                    state,
                                    key
                                )
                            )
                        }

                    }
                }
            }
        }
    }


    /**
     * Group the monitor's devices by state and room and show them for the selected filter
     */
    private fun loadDevices() {
        scope?.launch {
            withContext(Dispatchers.Default) {
                val devicePerRoomsPerState: MutableMap<String, MutableMap<String, MutableList<DeviceRow>>> = LinkedHashMap()

                getDeviceIds().forEach { deviceId ->
                    val deviceModel = remoteControlManager.getDevice(deviceId) ?: return@forEach

                    // A device with no row is skipped; the other devices are still grouped.
                    val viewModel = monitorHelper.createDeviceViewModel(deviceModel) ?: return@forEach

                    val roomId = deviceModel.roomId
                    val roomName = monitorManager.getRoomName(roomId)
                    val state = monitorHelper.describeDevice(deviceModel)
                    if (roomName == null) {
                        sentryHelper.captureMessage("room $roomId not found")
                        // A missing room likewise skips only this device after reporting it, as
                        // devices unknown to the repository are skipped one by one.
                        return@forEach
                    }

                    if (devicePerRoomsPerState[state] == null) {
                        devicePerRoomsPerState[state] = linkedMapOf()
                    }

                    addDeviceToRoom(devicePerRoomsPerState[state]!!, viewModel, roomName)
                }

                // filterPosition indexes allStates() here but stateNames in getFilterName, so both
                // lists must have the same order and length or the two can disagree or throw.
                val selectedState = monitorHelper.allStates()[filterPosition]

                withContext(Dispatchers.Main) {
                    // The list is built on the main thread because the comparator below may call
                    // sentryHelper and the result goes straight to the view.
                    val deviceList = buildRoomList(devicePerRoomsPerState, selectedState)
                    view().showDevices(deviceList)
                    // Keep the grouped devices in the helper
                    monitorHelper.devicesByRoom = devicePerRoomsPerState
                }
            }
        }
    }

    private fun refreshMonitor(register: Boolean) {
        scope?.launch {
            withContext(Dispatchers.Default) {
                val monitor = monitorObject

                // valueOf throws for a type string not in MonitorType, which ends this coroutine
                // before any view update.
                monitorType = MonitorType.valueOf(monitor.type)
                monitorHelper = monitorHelperProvider.getFactory(monitorType)
                monitorId = monitor.id
                val name = monitor.name
                monitorState = monitor.state
                val iconId = monitor.iconId

                val ids = getDeviceIds()
                val sources = ids.mapNotNull { monitorManager.getDevice(it) }

                // Devices that left the monitor are detached, so onDestroy detaches every current
                // one; kept ones stay observed, as observeForever with the same observer is a no-op
                // and replays nothing. The list is only touched on the main thread.
                withContext(Dispatchers.Main) {
                    observers.filterNotNull().filter { it !in sources }
                        .forEach { it.removeObserver(this@MonitorListPresenter) }
                    observers.clear() // rebuild list
                    // Listen to devices for updates
                    sources.forEach {
                        it.observeForever(this@MonitorListPresenter)
                        observers.add(it)
                    }
                }

                withContext(Dispatchers.Main) {
                    // No observable device means nothing can be listed, so only the icon is shown
                    // and the content hidden.
                    if (observers.isEmpty()) {
                        showIcon(iconId)
                    } else {
                        showNameAndIcon(name, iconId)
                    }
                }
            }

            // Only the first refresh registers on the bus; event-driven refreshes pass false to
            // avoid registering twice.
            if (register) {
                bus.register(this@MonitorListPresenter)
                tracker.trackDetails(monitorHelper.deviceType.name)

                withContext(Dispatchers.Main) {
                    view().setFooterVisible(false)
                }
            }
        }
    }

    /**
     * Comparator for sorting [DeviceRow] by their device names
     */
    private class RoomNameComparator : Comparator<DeviceRow> {
        override fun compare(a: DeviceRow, b: DeviceRow) =
            compareValues(
                a.device.getName().lowercase(Locale.getDefault()),
                b.device.getName().lowercase(Locale.getDefault())
            )
    }

    private fun applyFilter(position: Int) {
        filterPosition = position
        view().setHeader(monitorHelper.chipText(getFilterName(position), observers.filterNotNull()))
    }

    private fun restoreFilterPosition() {
        // Restore last selected filter for this monitor

        // default selection
        filterPosition = preferencesProvider.getInt(getFilterPreferenceKey(), 0)
        view().showChoices(monitorHelper.stateNames, filterPosition)
        applyFilter(filterPosition)
    }

    override fun onDeviceRemove(model: DeviceRow?) {
        val modelUid = model?.device?.uuid
        val deviceModel = remoteControlManager.getDevice(modelUid)
        if (deviceModel == null) {
            sentryHelper.captureMessage("no devicemodel for $modelUid")
            return
        }
        view().showSetupConfig(deviceModel.setupConfigUid)
    }

    override fun onStart() {
        tracker.trackDeleteTap(monitorHelper.deviceType.name)
        view().showEmptyState()
    }

    override fun onDeviceSettings(model: DeviceRow?) {

        val modelUid = model?.device?.uuid
        val deviceModel = remoteControlManager.getDevice(modelUid)
        if (deviceModel == null) {
            sentryHelper.captureMessage("no devicemodel for $modelUid")
            return
        }

        // Devices without an explicit index get their position inside the parent element
        var position = deviceModel.index
        // Int.MAX_VALUE marks a device without an explicit index; its position is then its rank
        // among the parent's sorted devices, or -1 if it is not found there.
        if (position == Int.MAX_VALUE) {
            val parentUid = deviceModel.parentUuid
            // Retrieve the parent for the position
            val deviceGroup = remoteControlManager.findParentOrder(parentUid) ?: return
            val devices = deviceGroup.sortedDevices
            // This sorts the group's list in place, so the parent's sortedDevices order changes
            // for every holder of that list.
            Collections.sort(devices, DeviceModel.DeviceModelComparator())
            position = devices.indexOf(deviceModel)
        }

        view().showAddMonitor(
            parentId = deviceModel.parentUuid,
            type = deviceModel.type,
            index = position!!
        )
    }

    override fun onConfigReceived(jsonConfig: String) {

        // An unknown config keeps the previous monitorObject; on the first call that leaves it
        // uninitialized and refreshMonitor fails when reading it.
        monitorManager.findMonitor(jsonConfig)?.let { monitorObject = it }

        // Coroutine Scope for monitors
        scope = view().getMonitorData()

        // Refresh monitor (and register for updates on devices)
        refreshMonitor(register = true)
    }

    override fun onPositionSelected(position: Int) {
        // The choice is stored per monitor id, so each monitor reopens with its own last filter.
        preferencesProvider.putInt(getFilterPreferenceKey(), position)
        applyFilter(position)
        loadDevices()
    }

    @Subscribe
    fun handleDevicesChanged(event: GetDetailInfoSuccessEvent) {
        refreshMonitor(false)
    }

    override fun nullView(): MonitorView = EmptyMonitorView()

    override fun onChanged(value: DeviceModel) {
        val toggleDevices: List<DeviceRow?> = toggleAnimator.getDevices()
        val changedDevice = monitorHelper.createDeviceViewModel(value)

        // if the device is currently toggled we don't want to replace it
        if (toggleDevices.isNotEmpty() && toggleDevices.contains(
                changedDevice
            )
        ) {
            (toggleDevices as MutableCollection<DeviceRow?>).remove(changedDevice)
            if (toggleDevices.size != 0) {
                return
            }
        }

        loadDevices()
        // Re-reading the stored position resets the header to the saved filter, which matches
        // filterPosition unless it was changed without saving.
        applyFilter(preferencesProvider.getInt(getFilterPreferenceKey(), 0))
    }

    override fun onDestroy() {
        observers.forEach {
            it?.removeObserver(this)
        }
        // unregister throws if the bus never registered this presenter, e.g. when onDestroy runs
        // before refreshMonitor registered it.
        try {
            bus.unregister(this)
        } catch (e: Exception) {
            logger.debug("Caught unregistered bus exception: {}", e.message)
        }
    }

    override fun onSaveClicked() {
        monitorManager.findMonitor(monitorId)?.let {
            // show monitor
            view().showMonitor(it)
        }
    }

    override fun onStop() {
        monitorManager.removeMonitor(monitorId)
        bus.post(MonitorsChangedEvent())
        view().hideLoading()
    }

}
