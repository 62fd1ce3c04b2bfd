/*
 * Runs the screen that creates or edits a device-state monitor: it loads defaults or an existing
 * monitor, builds a selectable device list grouped by room, and saves the result through
 * MonitorManager. initialize must run first; it stores the id and type, takes the coroutine scope
 * from the view, picks the MonitorSelectionHelper and calls refreshScreen. refreshScreen loads the
 * screen's values, builds the device list off the main thread, subscribes to each device's
 * LiveData and registers on the Otto bus, so device updates rebuild the list. Selection handlers
 * keep the DeviceViewModel flags, the per-room flags and allDevicesSelected consistent. Saving or
 * deleting ends by posting MonitorsChangedEvent after a short delay, and onDestroy removes every
 * observer and the bus registration.
 */
package de.meldalio.smarthomeb2c.dashboard.monitoring.devicestates

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.squareup.otto.Bus
import de.meldalio.smarthome.android.data.remotecontrol.RemoteDevice
import de.meldalio.smarthome.android.event.success.GetDetailInfoSuccessEvent
import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter
import de.meldalio.smarthomeb2c.commons.util.IconRepository
import de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorManager
import de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorObject
import de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorType
import de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorsTracker
import de.meldalio.smarthomeb2c.dashboard.monitoring.selection.MonitorHelperProvider
import de.meldalio.smarthomeb2c.dashboard.monitoring.selection.MonitorSelectionHelper
import devicelist.DeviceModel
import devicelist.DeviceViewModel
import com.squareup.otto.Subscribe
import app.events.MonitorsChangedEvent
import monitorstates.StateOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements Observer<RemoteDevice> so the device LiveData objects subscribed in refreshScreen can
 * call onChanged directly on this presenter.
 */
class DevicesMonitorConfigPresenterImpl(
    private val monitorManager: MonitorManager,
    private val monitorHelperProvider: MonitorHelperProvider,
    private val tracker: MonitorsTracker,
    private val bus: Bus,
    private val iconRepository: IconRepository
) : BasePresenter<DevicesMonitorConfigView>(),
    DevicesMonitorConfigPresenter, Observer<RemoteDevice> {


    private lateinit var monitorHelper: MonitorSelectionHelper
    /**
     * Starts as the helper's default state or the edited monitor's state, is replaced by
     * onStateSelected, and is written into every MonitorObject built by createMonitorObject.
     */
    private lateinit var currentStateToMonitor: String
    private var isNewMonitor: Boolean = false
    private lateinit var type: MonitorType
    private lateinit var monitorObject: MonitorObject
    /**
     * Recomputed after each selection change as "number of selected DeviceViewModel entries equals
     * number of DeviceViewModel entries", so a list with no such entries yields true (0 == 0).
     */
    private var allDevicesSelected = false
    /**
     * Copied from the view in initialize; while it is null, as with NullView, every `?.launch` in
     * this class is skipped without any error.
     */
    private var coroutineScope: CoroutineScope? = null
    /**
     * Guards the bus so register runs at most once per registration and unregister only after a
     * register.
     */
    private var isObserving = false
    /**
     * Assigned on a background dispatcher by the refresh methods; handlers that read it before the
     * first refresh completes throw UninitializedPropertyAccessException.
     */
    private lateinit var deviceModels: List<DeviceModel>
    /**
     * Room name mapped to the UUIDs of that room's devices, rebuilt by updateRoomSelection and
     * used to find which models a room toggle affects.
     */
    private val devicesByRoom = HashMap<String, Set<String>>()
    private val allDevicesSelectedPerRoom = HashMap<String, Boolean>()
    /**
     * Every LiveData handed out by the manager, nulls included, is kept so onDestroy can detach
     * this observer from each one.
     */
    private val liveDataSources = ArrayList<LiveData<RemoteDevice>?>()

    /**
     * The value "new" is what onSaveMonitor and onEditSave test, rather than isNewMonitor, to
     * choose between creating and updating.
     */
    private var monitorId: String = "new"
    /**
     * Stays -1 until initialize and is reattached to the MonitorObject when an existing monitor is
     * updated.
     */
    private var monitorPosition: Int = -1
    private var iconId = "shutters"

    /**
     * Suspends the caller until block finishes on the Default dispatcher and returns its result.
     */
    private suspend fun <T> runInBackground(block: suspend CoroutineScope.() -> T): T =
        withContext(Dispatchers.Default, block)

    /**
     * Switches to the main dispatcher for view calls and waits for block before the caller
     * continues.
     */
    private suspend fun <T> runOnMain(block: suspend CoroutineScope.() -> T): T =
        withContext(Dispatchers.Main, block)

    /**
     * Shows the loading dialog at once, then after 200 ms posts MonitorsChangedEvent and hides
     * progress; the no-argument Handler binds to the calling thread's Looper, so this needs a
     * Looper thread such as the main thread.
     */
    private fun scheduleCloseScreen() {
        view().showLoadingDialog()

        Handler().postDelayed({
            bus.post(MonitorsChangedEvent())
            view().hideProgress()
        }, 200L)
    }

    /**
     * Copies the device list into a mutable list and adds the current icon, state and all-selected
     * flag; id and position are not set here, so the edit path assigns them afterwards.
     */
    private fun createMonitorObject(name: String, devices: List<String>): MonitorObject {
        return monitorHelper.createMonitor(
            devices = devices.toMutableList(),
            name = name,
            icon = iconId,
            stateToMonitor = currentStateToMonitor,
            isAllSelected = allDevicesSelected
        )
    }

    /**
     * When the id has no stored monitor, the screen is closed and monitorObject stays
     * uninitialized, which makes refreshDeviceListForEditMonitor return early.
     */
    private fun handleEditMonitor(monitorId: String) {
        tracker.trackEditMonitorOpened(type.name)
        val monitorObjectRef = monitorManager.findMonitor(monitorId)
        if (monitorObjectRef != null) {
            monitorObject = monitorObjectRef
        } else {
            coroutineScope?.launch { runOnMain { view().closeScreen() } }
            return
        }

        // monitorObject is initialized here, since a missing monitor closes the screen above.
        allDevicesSelected = monitorObject.isAllSelected()
        val name = monitorObject.getName()
        val state = monitorObject.getStateToMonitor()
        currentStateToMonitor = state
        iconId = monitorObject.getIconId()

        // Queued onto the main thread because this method is called from the background block in
        // refreshScreen.
        coroutineScope?.launch {
            runOnMain {
                view().setAllSelected(allDevicesSelected)
                view().setName(name)
                view().showIcon(iconId)
                view().setStateText(monitorHelper.getStateText(state))
                view().setTitle(monitorHelper.getTitle())
            }
        }

        // Passes true so the first list build also switches off the loading indicator.
        refreshDeviceListForEditMonitor(true)
    }

    /**
     * The icon comes from the repository for the helper's type, and the name shown as title and
     * name field is the helper title made unique by the manager.
     */
    private fun handleNewMonitor() {
        iconId = iconRepository.getIconName(monitorHelper.type)
        currentStateToMonitor = monitorHelper.getDefaultState()

        coroutineScope?.launch {
            runOnMain {
                view().showProgress()
                view().showIcon(iconId)
                view().setStateText(monitorHelper.getStateText(currentStateToMonitor))

                val name = monitorManager.makeUniqueName(monitorHelper.getTitle())

                view().setTitle(name)
                view().setName(name)
            }
        }

        refreshDeviceListForNewMonitor(true)
    }

    /**
     * Marks a room as selected when every one of its UUIDs is in selected or when selectAll is
     * true; for example, a room {a, b} with selected {a} and selectAll false maps to false.
     */
    private fun updateRoomSelection(
        selected: Set<String>,
        selectAll: Boolean
    ) {
        val devicesMap = monitorHelper.getDevicesPerRoom()
        devicesMap.keys.forEach { roomName ->
            val devicesInRoom = devicesMap[roomName] ?: return@forEach
            val ids = devicesInRoom.map { it.getUuid() }.toSet()
            devicesByRoom[roomName] = ids
            allDevicesSelectedPerRoom[roomName] =
                selected.containsAll(ids) || selectAll
        }
    }

    private fun refreshDeviceListForEditMonitor(isInitialLoading: Boolean) {
        // Skips the refresh when no monitor was found, so a device update arriving after a failed
        // lookup does nothing.
        if (!::monitorObject.isInitialized) return
        coroutineScope?.launch {
            runInBackground {
                // Selection is seeded from the stored monitor's device ids, not from the
                // checkboxes currently shown.
                val selected = monitorObject.getDeviceIds().toHashSet()
                // withContext waits here, so the room maps are rebuilt on the main thread before
                // the models are built.
                runOnMain { updateRoomSelection(selected, allDevicesSelected) }
                deviceModels = monitorHelper.getDeviceModels(selected, allDevicesSelected)

                runOnMain {
                    if (deviceModels.isEmpty()) {
                        view().showEmptyState()
                    } else {
                        view().showDevices(deviceModels)
                    }

                    if (isInitialLoading) {
                        view().setLoading(false)
                    }
                }
            }
        }
    }

    /**
     * Same flow as the edit path but seeded with an empty selection; an empty result also calls
     * showEmptyDevices.
     */
    private fun refreshDeviceListForNewMonitor(isInitialLoading: Boolean) {
        coroutineScope?.launch {
            runInBackground {
                runOnMain { updateRoomSelection(emptySet(), allDevicesSelected) }
                deviceModels = monitorHelper.getDeviceModels(emptySet(), allDevicesSelected)

                runOnMain {
                    if (deviceModels.isEmpty()) {
                        view().showEmptyState()
                        view().showEmptyDevices()
                    } else {
                        view().showDevices(deviceModels)
                    }

                    if (isInitialLoading) {
                        view().setLoading(false)
                    }
                }
            }
        }
    }

    /**
     * handleNewMonitor or handleEditMonitor only queue their own coroutines, so their view updates
     * can still be pending when the observers below are attached.
     */
    private fun refreshScreen() {
        coroutineScope?.launch {
            runInBackground {
                if (isNewMonitor) {
                    handleNewMonitor()
                } else {
                    handleEditMonitor(monitorId)
                }

                // Registers this presenter as observer of every device the helper lists per room,
                // read directly so it does not depend on the room scan queued by handleNewMonitor
                // or handleEditMonitor having finished.
                val devicesPerRoom = monitorHelper.getDevicesPerRoom()
                runOnMain {
                    for ((_, devices) in devicesPerRoom) {
                        for (device in devices) {
                            val liveData = monitorManager.getDeviceLiveData(device.getUuid())
                            liveDataSources.add(liveData)
                            // observeForever keeps this presenter referenced by each LiveData until
                            // onDestroy removes it, and it must be invoked on the main thread.
                            liveData?.observeForever(this@DevicesMonitorConfigPresenterImpl)
                        }
                    }
                }

                // Only the first refreshScreen registers the bus subscriber, so
                // handleDevicesChanged is not delivered twice.
                if (!isObserving) {
                    bus.register(this@DevicesMonitorConfigPresenterImpl)
                    isObserving = true
                }
            }
        }
    }

    override fun onCancel() {
        tracker.trackCancel(type.name)
        view().showDiscardDialog()
    }

    /**
     * Flips the room: each model whose device id is in that room is set to the opposite of the
     * room's current flag, then the overall flag and the checkbox are recomputed.
     */
    override fun onRoomSelectionChanged(roomName: String) {
        val devicesInRoom = devicesByRoom[roomName]
        // roomName must be a key created by updateRoomSelection; an unknown room throws
        // NullPointerException here.
        val isSelected = allDevicesSelectedPerRoom[roomName]!!

        val deviceViewModels =
            deviceModels.filterIsInstance<DeviceViewModel>()

        devicesInRoom?.let { ids ->
            val filtered =
                deviceViewModels.filter { ids.contains(it.getDeviceInfo().getId()) }

            filtered.forEach { model ->
                model.selected.set(!isSelected)
            }

            allDevicesSelectedPerRoom[roomName] = !isSelected
        }

        // For example, 4 models with all 4 selected sets allDevicesSelected to true, while 3 of 4
        // sets it to false.
        val selectedCount =
            deviceViewModels.count { it.selected.get() }

        allDevicesSelected =
            deviceViewModels.size == selectedCount

        view().setAllSelected(allDevicesSelected)
        val isRoomSelected: Boolean = allDevicesSelectedPerRoom[roomName] ?: false
        tracker.trackRoomSelectionChanged(isRoomSelected, type.name)
    }

    /**
     * Only the option is stored for saving; the view shows the option's text.
     */
    override fun onStateSelected(state: StateOption) {
        currentStateToMonitor = state.option
        view().setStateText(state.text)
        tracker.trackStateSelected(state.option, type.name)
    }

    /**
     * For an existing monitor, builds an object from the stored device ids with the current name,
     * icon and state, and closes the screen only when it equals what the manager holds; otherwise
     * showSaveError is called.
     */
    override fun onEditSave(name: String) {
        if (monitorId == "new") {
            view().closeScreen()
            return
        }

        val updatedMonitor = createMonitorObject(name, monitorObject.getDeviceIds())
        updatedMonitor.setId(monitorId)

        if (monitorManager.findMonitor(monitorId) != updatedMonitor) {
            view().showSaveError()
        } else {
            view().closeScreen()
        }
    }

    override fun nullView(): DevicesMonitorConfigView = NullView()

    /**
     * Null values are ignored, and each non-null device update rebuilds the list without changing
     * the loading indicator.
     */
    override fun onChanged(value: RemoteDevice?) {
        if (value == null) {
            return
        }

        if (isNewMonitor) {
            refreshDeviceListForNewMonitor(false)
        } else {
            refreshDeviceListForEditMonitor(false)
        }
    }

    /**
     * Sets every DeviceViewModel and every room flag to the new overall value, so the per-room
     * flags match the list after the toggle.
     */
    override fun onToggleAllDevices() {
        allDevicesSelected = !allDevicesSelected

        val deviceViewModels =
            deviceModels.filterIsInstance<DeviceViewModel>()

        deviceViewModels.forEach { model ->
            model.selected.set(allDevicesSelected)
        }

        allDevicesSelectedPerRoom.keys.forEach { roomName ->
            allDevicesSelectedPerRoom[roomName] = allDevicesSelected
        }

        view().setAllSelected(allDevicesSelected)
        tracker.trackAllDevicesToggled(allDevicesSelected, type.name)
    }

    /**
     * Otto calls this only while the presenter is registered, that is, between refreshScreen and
     * onDestroy.
     */
    @Subscribe
    fun handleDevicesChanged(
        @Suppress("UNUSED_PARAMETER") event: GetDetailInfoSuccessEvent
    ) {
        if (isNewMonitor) {
            refreshDeviceListForNewMonitor(false)
        } else {
            refreshDeviceListForEditMonitor(false)
        }
    }

    /**
     * The type info is shown only when the user is allowed to pick the monitored state.
     */
    override fun onViewCreated() {
        if (!monitorHelper.isStateFixed()) {
            view().showTypeInfo(type)
        }
        tracker.trackStateOptionsOpened(type.name)
    }

    override fun onIconPickerOpened() {
        view().showIconPicker(iconId)
        tracker.trackIconPickerOpened(type.name)
    }

    /**
     * Must be called to release the presenter, because observeForever keeps it referenced by each
     * LiveData.
     */
    override fun onDestroy() {
        for (liveData in liveDataSources) {
            if (liveData != null) {
                liveData.removeObserver(this)
            }
        }

        if (isObserving) {
            bus.unregister(this)
            isObserving = false
        }
    }

    /**
     * Deletes by the current id and then runs the same delayed close as a save.
     */
    override fun onDeleteMonitor() {
        monitorManager.deleteMonitor(monitorId)
        scheduleCloseScreen()
    }

    /**
     * Checks run in order: an empty name, then a taken name (only for new monitors), then an empty
     * selection; the first failure shows its error and nothing is saved.
     */
    override fun onSaveMonitor(name: String) {
        if (name.isEmpty()) {
            view().showNameError()
            return
        }

        if (monitorId == "new" &&
            !monitorManager.isNameAvailable(name)
        ) {
            tracker.trackNameExists()
            view().showNameExists()
            return
        }

        val selectedDeviceModels =
            deviceModels.filterIsInstance<DeviceViewModel>()

        val selectedDeviceIds = selectedDeviceModels
            .filter { it.selected.get() }
            .map { it.getDeviceInfo().getId() }

        if (selectedDeviceIds.isEmpty()) {
            tracker.trackNoDevicesSelected()
            view().showNoDevicesError()
            return
        }

        val selectedCount =
            selectedDeviceIds.size

        // For example, 2 selected out of 5 DeviceViewModel entries stores false in the saved
        // monitor.
        allDevicesSelected =
            selectedCount ==
                deviceModels.filterIsInstance<DeviceViewModel>().size

        if (monitorId == "new") {
            val newMonitor = createMonitorObject(name, selectedDeviceIds)
            monitorManager.addMonitor(newMonitor, true)
            tracker.trackMonitorCreated(selectedDeviceIds.size, type.name)
        } else {
            val newMonitor = createMonitorObject(name, selectedDeviceIds)
            // Reattaching the id and position lets the manager update the existing entry.
            newMonitor.setId(monitorId)
            newMonitor.setPosition(monitorPosition)
            monitorManager.updateMonitor(newMonitor)
            tracker.trackMonitorUpdated(selectedDeviceIds.size, type.name)
        }

        scheduleCloseScreen()
    }

    override fun onIconSelected(iconId: String) {
        this.iconId = iconId
        view().showIcon(iconId)
        tracker.trackIconSelected(iconId, type.name)
    }

    /**
     * Must be called before any other handler, because type, monitorHelper and coroutineScope are
     * only set here.
     */
    override fun initialize(
        isNewMonitor: Boolean,
        monitorId: String,
        monitorType: String,
        monitorPosition: Int
    ) {
        this.monitorId = monitorId
        this.isNewMonitor = isNewMonitor
        // An unknown type name makes valueOf throw IllegalArgumentException before any state is
        // loaded.
        this.type = MonitorType.valueOf(monitorType)
        this.monitorPosition = monitorPosition

        // Has to be set before refreshScreen, since every coroutine in this class is launched on
        // this scope.
        coroutineScope = view().coroutineScope
        view().setMaxNameLength(50)
        monitorHelper = monitorHelperProvider.getHelper(type)

        if (monitorHelper.isStateFixed()) {
            view().showEditHint()
        }

        refreshScreen()
    }

    /**
     * Recomputes the overall flag, then only the flag of the room that contains the changed
     * device.
     */
    override fun onDeviceSelectionChanged(
        deviceViewModel: DeviceViewModel
    ) {
        val deviceViewModels =
            deviceModels.filterIsInstance<DeviceViewModel>()

        val selectedCount =
            deviceViewModels.count { it.selected.get() }

        allDevicesSelected =
            selectedCount == deviceViewModels.size

        view().setAllSelected(allDevicesSelected)

        // Takes the first room whose UUID set contains the device id; a device that is in no room
        // throws NoSuchElementException.
        val roomEntry =
            devicesByRoom.filterValues {
                it.contains(deviceViewModel.getDeviceInfo().getId())
            }.keys.first()

        val devicesInRoom = devicesByRoom[roomEntry]

        devicesInRoom?.let { ids ->
            val selectedInRoom =
                deviceViewModels.count {
                    it.selected.get() &&
                        ids.contains(it.getDeviceInfo().getId())
                }

            allDevicesSelectedPerRoom[roomEntry] =
                selectedInRoom == ids.size
        }
    }

    /**
     * Used when no view is attached: every call does nothing and its null coroutineScope stops any
     * coroutine from starting.
     */
    private class NullView : DevicesMonitorConfigView {

        override fun showProgress() {}

        override fun hideProgress() {}

        override val coroutineScope: CoroutineScope? get() = null

        override fun showEditHint() {}

        override fun showDevices(devices: List<DeviceModel>) {}

        override fun showEmptyState() {}

        override fun showEmptyDevices() {}

        override fun setLoading(isLoading: Boolean) {}

        override fun setTitle(title: String) {}

        override fun setName(name: String) {}

        override fun setMaxNameLength(maxLength: Int) {}

        override fun setAllSelected(allSelected: Boolean) {}

        override fun setStateText(stateToMonitor: String) {}

        override fun showIcon(iconId: String) {}

        override fun showTypeInfo(type: MonitorType) {}

        override fun showIconPicker(currentIconId: String) {}

        override fun showSaveError() {}

        override fun showNameExists() {}

        override fun showNameError() {}

        override fun showNoDevicesError() {}

        override fun closeScreen() {}

        override fun showLoadingDialog() {}

        override fun showDiscardDialog() {}
    }
}
