/*
 * Runs a screen that creates a new device monitor or edits a stored one, and saves it through
 * MonitorManager. onMonitorSelected must be called first, because it sets the type, helper and
 * coroutine scope that the other methods need. It then starts subscribeToDeviceLiveData, which
 * fills either default or stored state and observes each device's LiveData and the Otto bus. Each
 * device change rebuilds deviceModels, whose checked flags, together with allSelected,
 * selectedDevicesByRoom and roomAllSelected, hold the current selection. onNameChanged checks the
 * name and saves. onDestroy removes the observers and unregisters from the bus.
 */
package app.monitors

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.alarm.header.CheckableModel
import app.alarm.header.DeviceViewModel
import app.chart.scale.ScaleConfig
import app.di.devices.MonitorManager
import app.di.devices.MonitorType
import app.monitoring.ChipSupport
import app.monitoring.DeviceSelector
import com.squareup.otto.Subscribe
import com.squareup.otto.Bus
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.event.success.GetDetailInfoSuccessEvent
import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter
import de.meldalio.smarthomeb2c.commons.util.IconRepository
import de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorObject
import de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorsTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.events.MonitorsChangedEvent

/**
 * Implements Observer<DeviceModel> so that it can register itself on each device's LiveData and
 * get onChanged for every emission.
 */
class MonitorEditPresenter(
    private val monitorManager: MonitorManager,
    private val monitorHelperProvider: DeviceSelector,
    private val tracker: MonitorsTracker,
    private val bus: Bus,
    private val iconRepository: IconRepository
) : BasePresenter<RoomSetupView>(), RoomSetupPresenter, Observer<DeviceModel> {
    /**
     * True when every DeviceViewModel is checked; it is passed to buildDeviceList and written into
     * the saved monitor object.
     */
    private var allSelected: Boolean = false
    private lateinit var monitorObject: MonitorObject
    /**
     * Comes from the view in onMonitorSelected; while it is null, every launch call is skipped, so
     * no loading or view updates happen.
     */
    private var coroutineScope: CoroutineScope?= null
    /**
     * Keeps bus.register and bus.unregister paired so that each runs at most once per
     * registration.
     */
    private var subscribed = false
    /**
     * Set only inside launched coroutines, so any method that reads it before the first refresh
     * throws UninitializedPropertyAccessException; the checked flags of its DeviceViewModel
     * entries are what onNameChanged saves.
     */
    private lateinit var deviceModels: MutableList<CheckableModel>
    private lateinit var monitorHelper:ChipSupport
    /**
     * Holds a state key: taken from the stored monitor, from the helper's default, or from
     * onStateSelected.
     */
    private lateinit var currentStateToMonitor: String
    private var isNew: Boolean = false
    private lateinit var type: MonitorType
    /**
     * The literal "new" is tested in checkRoomName, onNameChanged and onStop's callers to choose
     * between adding and updating.
     */
    private var monitorId = "new"
    /**
     * Copied onto the rebuilt object in onNameChanged and checkRoomName so that the update keeps
     * the stored index.
     */
    private var index = -1
    private var iconId = "shutters"
    /**
     * Maps each room to the ids of all of its devices, not only the selected ones; it is filled by
     * recordRoomSelection.
     */
    private var selectedDevicesByRoom = HashMap<String, Set<String>>()
    /**
     * Maps each room to whether all of its devices are checked; saveRoom, onSaveClicked and
     * onDeviceChecked keep it current.
     */
    private val roomAllSelected = HashMap<String, Boolean>()
    /**
     * Kept so that onDestroy can remove this observer again; entries can be null when getDevice
     * returned null.
     */
    private val liveSources: MutableList<LiveData<DeviceModel>?> = ArrayList()

    private fun finishAfterSave(){
        view().clearNameField()
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one; the bus post and showError follow 200 ms later.
        Handler().postDelayed({postSavedAndClose()},200)
    }

    private fun postSavedAndClose(){
        // Tells other bus subscribers that the set of monitors changed.
        bus.post(MonitorsChangedEvent())
        view().showError()
    }

    private fun createMonitorObject(name: String, selectedDevices: List<String>):MonitorObject{
        return monitorHelper.createMonitorObject(selectedDevices.toMutableList(),
            name,
            iconId,
            currentStateToMonitor,
            allSelected)
    }

    private fun loadMonitor(monitorId: String){
        // Tracking runs before the lookup, so an edit is recorded even when the monitor is
        // missing.
        tracker.trackEdit(type.name)
        // When no monitor is stored under this id, the screen closes.
        monitorManager.findMonitor(monitorId)?.let {
            monitorObject = it
        } ?: run {
            // The return leaves loadMonitor, so refreshDevices never runs and monitorObject stays
            // uninitialised.
            coroutineScope?.launch { launchOnScope { view().closeScreen() } }
            return
        }
        // Copies the stored values into fields so that a later save starts from them instead of
        // the defaults.
        allSelected = monitorObject.isAllSelected
        val monitorName = monitorObject.name
        val monitorState = monitorObject.state
        currentStateToMonitor = monitorState
        iconId = monitorObject.iconId
        coroutineScope?.launch {
            launchOnIoScope {
                view().setAllSelected(allSelected)
                view().setName(monitorName)
                view().showIcon(iconId)
                view().showStateToMonitor(monitorHelper.stateText(monitorState))
                view().setTitle(monitorHelper.itemType.title)
            }
        }
        // Passing true hides the loading indicator once the first list is shown.
        refreshDevices(true)
    }

    private fun applyDefaultState(){
        // A new monitor's icon defaults to the label for the helper's device type.
        iconId = iconRepository.getLabelFor(monitorHelper.deviceType)
        currentStateToMonitor = monitorHelper.selectStateText()
        coroutineScope?.launch {
            launchOnIoScope {
                view().showLoading()
                view().showIcon(iconId)
                view().showStateToMonitor(monitorHelper.stateText(currentStateToMonitor))
                // The generated name is used both as the title and as the initial name, so an
                // unchanged name still differs from existing monitors.
                val generatedName = monitorManager.makeUniqueName(monitorHelper.itemType.title)
                view().setTitle(generatedName)
                view().setName(generatedName)
            }
        }
        // A new monitor starts with no device selected.
        refreshDevicesAndSelection(true)
    }

    // A room counts as fully selected when all of its devices are selected or everything is selected.
    private fun recordRoomSelection(selectedDevices:Set<String>,allSelected:Boolean ){
        // Example: room K with devices a and b, selected {a}, allSelected false gives
        // selectedDevicesByRoom[K] = {a, b} and roomAllSelected[K] = false; selected {a, b} gives
        // true.
        val devicesByRoom = monitorHelper.roomsWithDevices
        devicesByRoom.keys.forEach { room ->
            val realDeviceIds = devicesByRoom[room]?.map { it.uuid }?.toSet()
            realDeviceIds?.let {
                selectedDevicesByRoom[room] = it
                roomAllSelected[room] = selectedDevices.containsAll(it) || allSelected
            }
        }
    }

    private fun refreshDevices(isLoading: Boolean) {
        // Skips the refresh when no monitor was loaded, as in the missing-monitor path of
        // loadMonitor.
        if (!::monitorObject.isInitialized) return
        coroutineScope?.launch {
            launchOnScope {
                // Selection is read from the stored monitor object, not from the current
                // checkboxes.
                val selectedDevices = monitorObject.devices.toHashSet()
                recordRoomSelection(selectedDevices,allSelected)
                deviceModels = monitorHelper.buildDeviceList(selectedDevices, allSelected)
                launchOnIoScope {
                    // An empty list shows progress instead of devices.
                    if (deviceModels.isEmpty())
                        view().showProgress()
                    else
                        view().showDevices(deviceModels)

                    // Change callbacks pass false, so they leave the loading indicator as it is.
                    if(isLoading)
                        view().setLoadingVisible(false)
                }
            }
        }
    }

    private fun refreshDevicesAndSelection(isLoading: Boolean) {
        coroutineScope?.launch {
            launchOnScope {
                // A new monitor is rebuilt with an empty selection on every refresh.
                val selectedDevices = emptySet<String>()
                recordRoomSelection(selectedDevices,allSelected)
                deviceModels = monitorHelper.buildDeviceList(selectedDevices, allSelected)
                launchOnIoScope {
                    if (deviceModels.isEmpty()){
                        view().showProgress()
                        // Unlike refreshDevices, an empty list here also hides the content.
                        view().hideContent()
                    }else
                        view().showDevices(deviceModels)

                    if(isLoading)
                        view().setLoadingVisible(false)
                }
            }
        }
    }

    private fun subscribeToDeviceLiveData() {
        coroutineScope?.launch {
            launchOnScope {
                if (isNew)
                    applyDefaultState()
                else
                    loadMonitor(monitorId)

                // Rooms are read from the helper directly, because applyDefaultState and
                // loadMonitor fill selectedDevicesByRoom inside launched coroutines.
                monitorHelper.roomsWithDevices.values.forEach {
                    it.forEach { device ->
                        val source = monitorManager.getDevice(device.uuid)
                        liveSources.add(source)
                        // observeForever is not tied to a lifecycle, so the presenter stays an
                        // observer until onDestroy removes it; a source that already holds a value
                        // calls onChanged right away.
                        source?.observeForever(this@MonitorEditPresenter)
                    }
                }
                if(!subscribed){
                    bus.register(this@MonitorEditPresenter)
                    subscribed = true
                }
            }
        }
    }

    private suspend fun <T> launchOnScope(block : suspend CoroutineScope.() -> T) = withContext(
        Dispatchers.Main
    ){
        block()
    }

    // Every block run here updates the view, which only the main thread may touch.
    private suspend fun <T> launchOnIoScope(block : suspend CoroutineScope.() -> T) = withContext(
        Dispatchers.Main
    ){
        block()
    }

    /**
     * Records a tracking event and shows the empty state.
     */
    override fun onStart() {
        tracker.trackDeleteTap(type.name)
        view().showEmptyState()
    }

    /**
     * Toggles one room. Example: roomAllSelected true unchecks that room's devices and stores
     * false. The cast throws if the room has no entry yet.
     */
    override fun saveRoom(roomName: String) {
        val deviceIds = selectedDevicesByRoom[roomName]
        var allRoomSelected = roomAllSelected[roomName] as Boolean
        val filter = deviceModels.filterIsInstance<DeviceViewModel>()
        deviceIds?.let {
            filter.filter { viewModel -> it.contains(viewModel.device.uuid) }
                .forEach { deviceViewModel ->
                    deviceViewModel.checked.set(!allRoomSelected)
                }
            roomAllSelected[roomName] = !allRoomSelected
        }
        // Recounts across all rooms. Example: 3 of 4 checked gives false; with no DeviceViewModel,
        // 0 == 0 gives true.
        allSelected = filter.size == filter.count { checkableViewModel ->
            checkableViewModel.checked.get()
        }
        view().setAllSelected(allSelected)
        // Reads the room flag again so that the tracker gets the new value.
        allRoomSelected = roomAllSelected[roomName] ?: false
        tracker.trackAllRoomDevices(allRoomSelected,type.name)
    }

    override fun nullView(): RoomSetupView {
       // A no-op view used when no real view is attached.
       return NullMonitorEditView()
    }

    /**
     * A non-"new" id needs monitorObject to be loaded. The screen closes when the rebuilt object
     * equals the stored one; otherwise progress is hidden.
     */
    override fun checkRoomName(name: String) {
        if(monitorId == "new")
            view().closeScreen()
        else{
            val checkedName = createMonitorObject(name, monitorObject.devices)
            checkedName.id = monitorId
            checkedName.index = index
            if(monitorManager.findMonitor(monitorId) != checkedName)
                view().hideProgress()
            else
                view().closeScreen()
        }
    }

    /**
     * Each emission from any observed device rebuilds the list in the mode that matches isNew.
     */
    override fun onChanged(value: DeviceModel) {
        if(isNew)
            refreshDevicesAndSelection(false)
        else
            refreshDevices(false)
    }

    @Subscribe
    fun handleDevicesChanged(event: GetDetailInfoSuccessEvent){
        if(isNew)
            refreshDevicesAndSelection(false)
        else
            refreshDevices(false)
    }

    /**
     * Flips the whole selection. Example: false becomes true, which checks every device and marks
     * every room as fully selected.
     */
    override fun onSaveClicked() {
        allSelected = !allSelected
        val filter = deviceModels.filterIsInstance<DeviceViewModel>()
        filter.forEach { deviceViewModel ->
            deviceViewModel.checked.set(allSelected)
        }
        // Only the room flags change; selectedDevicesByRoom keeps all device ids.
        roomAllSelected.keys.forEach {
            roomAllSelected[it] = allSelected
        }
        view().setAllSelected(allSelected)
        tracker.trackAllDevices(allSelected, type.name)
    }

    override fun onDestroy() {
        // Removes this observer from every source collected in subscribeToDeviceLiveData.
        liveSources.forEach{it?.removeObserver(this)}
        if(subscribed){
            bus.unregister(this)
            subscribed = false
        }
    }

    override fun onDeleteClicked() {
        // The type is shown only when multi-select is off.
        if(!monitorHelper.isMultiSelectEnabled){
            view().showType(type)
        }
        tracker.trackStateTap(type.name)
    }

    override fun onBackPressed() {
        view().showSelectedIcon(iconId)
        tracker.trackImageTap(type.name)
    }

    override fun onStateSelected(state: ScaleConfig) {
        // Stores the key for saving and shows its text.
        currentStateToMonitor = state.key
        view().showStateToMonitor(state.text)
        tracker.trackStateChanged(state.key,type.name)
    }

    override fun onIconSelected(iconId: String) {
        this.iconId = iconId
        view().showIcon(iconId)
        tracker.trackImageChanged(iconId,type.name)
    }

    /**
     * Entry point for the screen; it sets every field that the coroutines and callbacks read.
     */
    override fun onMonitorSelected(isNew: Boolean, monitorId: String, monitorType: String,index: Int) {
        this.monitorId = monitorId
        this.isNew = isNew
        this.type = MonitorType.valueOf(monitorType)
        this.index = index
        // NullMonitorEditView returns null here, so nothing is launched without a real view.
        this.coroutineScope = view().getSelectedMonitor()
        view().setMaxSelection(50)
        monitorHelper = monitorHelperProvider.getFactory(this.type)
        if(monitorHelper.isMultiSelectEnabled){
            view().showRoomList()
        }
        // Runs last, because it needs monitorHelper and coroutineScope.
        subscribeToDeviceLiveData()
    }

    override fun onNameChanged(name: String) {
        // The checks run in order: an empty name first, then a duplicate name for a new monitor,
        // and only then the save.
        when{
            name.isEmpty()-> view().showNameError()
            // Names are checked for uniqueness only when a monitor is created.
            monitorId == "new" && !monitorManager.isNameUnused(name) ->{
                tracker.trackDuplicateName()
                view().showSummary()
            }
            else->{
                val selectedDevices =
                    deviceModels.filterIsInstance<DeviceViewModel>()
                        .filter { it.checked.get() }
                        .map { it.device.uuid }
                if (selectedDevices.isNotEmpty()) {
                    // Example: 5 of 5 checked gives true, 3 of 5 gives false.
                    allSelected = selectedDevices.size ==
                            deviceModels.filterIsInstance<DeviceViewModel>().size

                    if(monitorId == "new"){
                        monitorManager.addMonitor(createMonitorObject(name, selectedDevices), true)
                        tracker.trackAddComplete(selectedDevices.size,type.name)
                    }else{
                        // This local shadows the monitorObject field, which keeps the loaded
                        // version.
                        val monitorObject = createMonitorObject(name, selectedDevices)
                        monitorObject.id = monitorId
                        monitorObject.index = index
                        monitorManager.updateMonitor(monitorObject)
                        tracker.trackEditComplete(selectedDevices.size, type.name)
                    }
                    // Runs only after an add or update has been issued.
                    finishAfterSave()
                } else {
                    // With zero devices checked nothing is saved and the device list is shown.
                    tracker.trackNoDevicesSelected()
                    view().showDeviceList()
                }
            }
        }
    }

    override fun onStop() {
        // Removes the monitor under monitorId and then takes the same delayed close path as a
        // save.
        monitorManager.removeMonitor(monitorId)
        finishAfterSave()
    }

    /**
     * Recomputes the global flag and the flag of the room that holds the toggled device.
     */
    override fun onDeviceChecked(deviceViewModel: DeviceViewModel) {
        val devices = deviceModels.filterIsInstance<DeviceViewModel>()
        val selectedSize = devices.count { it.checked.get() }
        allSelected = selectedSize == devices.size
        view().setAllSelected(allSelected)
        val roomList = selectedDevicesByRoom.filter {
                                                        it.value.contains(deviceViewModel.device.uuid)
                                                    }
        // first() throws NoSuchElementException when the device is in no room; a device listed in
        // several rooms uses the first match.
        val room = roomList.keys.first()

        selectedDevicesByRoom[room]?.let {
            val itemsSelected = devices.count{ deviceViewModel ->
                deviceViewModel.checked.get() && it.contains(deviceViewModel.device.uuid)
            }
            // Example: a room of 3 devices with 2 checked gives false.
            roomAllSelected[room] =  itemsSelected == it.size
        }


    }

    /**
     * Every method does nothing and getSelectedMonitor returns null, so a presenter without a view
     * makes no view calls and launches no coroutines.
     */
    class NullMonitorEditView : RoomSetupView {
        override fun showIcon(iconId: String) {
        }

        override fun getSelectedMonitor(): CoroutineScope? {
            return null
        }

        override fun showLoading() {
        }

        override fun showStateToMonitor(stateToMonitor: String) {
        }

        override fun setAllSelected(allSelected: Boolean) {
        }

        override fun showError() {
        }

        override fun showNameError() {
        }

        override fun showProgress() {
        }

        override fun hideProgress() {
        }

        override fun showDeviceList() {
        }

        override fun clearNameField() {
        }

        override fun showRoomList() {
        }

        override fun setTitle(title: String) {
        }

        override fun showSelectedIcon(currentIconId: String) {
        }

        override fun showDevices(devices: MutableList<out CheckableModel>) {
        }

        override fun setMaxSelection(max: Int) {
        }

        override fun showEmptyState() {
        }

        override fun hideContent() {
        }

        override fun showType(type: MonitorType) {
        }

        override fun showSummary() {
        }

        override fun closeScreen() {
        }

        override fun setName(name: String) {
        }

        override fun setLoadingVisible(isVisible: Boolean) {
        }

    }

}
