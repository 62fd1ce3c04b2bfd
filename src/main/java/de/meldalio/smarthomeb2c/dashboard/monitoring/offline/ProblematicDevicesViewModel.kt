/*
 * Works out which monitored devices count as problematic, using the subclass's isProblematic, and
 * shows the result as a count subtitle, an empty-state flag, a visibility flag and a list of room
 * headers and device groups. Once startObserving runs, it watches the devicesLoaded LiveData and,
 * for each supported device of a monitored type, that device's LiveData from the registry. A
 * device change or a load signal calls refresh. Refresh recomputes the count, updates the flags
 * and rebuilds the list. Registered device LiveData are kept in observedDevices so they can be
 * released on reload and in onCleared, which also unregisters from the bus if registerBus ran.
 */
package de.meldalio.smarthomeb2c.dashboard.monitoring.offline

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.core.DeviceFilters
import app.dashboard.DeviceGroup
import app.dashboard.DeviceItemFactory
import app.dashboard.DeviceItem2
import app.dashboard.DeviceRow
import app.dashboard.RoomHeader
import com.squareup.otto.Bus
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry
import de.meldalio.smarthome.android.data.remotecontrol.RoomModel
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper
import de.meldalio.smarthomeb2c.dashboard.DashboardTracker

/**
 * Implements Observer<DeviceModel> so this one instance can be registered on every device
 * LiveData. Only startObserving starts the observation, and it is protected, so a subclass has to
 * call it.
 */
abstract class ProblematicDevicesViewModel(
    private val devicesCache: DeviceRegistry,
    private val deviceMapper: DeviceItemFactory,
    private val dashboardTracker: DashboardTracker,
    private val devicesLoaded: LiveData<Boolean>,
    private val bus: Bus,
    private val sentryHelper: SentryHelper,
) : ViewModel(), Observer<DeviceModel> {

    /**
     * Lets registerBus and onCleared register the bus at most once and unregister it only after a
     * registration.
     */
    private var busRegistered = false

    private val subtitle = ObservableField<String>()
    private val contentVisible = ObservableBoolean()
    private val problemGroups = MutableLiveData<List<DeviceItem2>>()
    private val emptyState = MutableLiveData<Boolean>()

    /**
     * Reused buffer for the list built by rebuildItems, cleared at the start of each rebuild.
     */
    private val listItems = ArrayList<DeviceItem2>()
    /**
     * Every device LiveData this instance is registered on, so unobserveDevices can remove them
     * all.
     */
    private val observedDevices = ArrayList<LiveData<DeviceModel>>()
    /**
     * Initial snapshot so getProblematicDevices has a value before observeDevices replaces it. It
     * holds every supported device of a monitored type, not only those isProblematic accepts.
     */
    private var problematicDevices: List<DeviceModel> = devicesCache
        .getDevicesByTypes(getMonitoredDeviceTypes())
        .filter(DeviceFilters::isSupported)


    /**
     * Kept in a field so onCleared can remove the same instance from devicesLoaded.
     */
    private val devicesLoadedObserver = Observer<Boolean> { isLoaded -> onDevicesLoaded(isLoaded) }

    /**
     * If devices are already loaded, this counts, subscribes and refreshes at once with fromInit
     * true, so the list is built before the UI observes problemGroups. Otherwise the content is
     * hidden until devicesLoaded changes.
     */
    protected fun startObserving() {
        devicesLoaded.observeForever(devicesLoadedObserver)
        if (devicesLoaded.value == true) {
            subtitle.set(getCountText())
            observeDevices()
            refresh(fromInit = true)
        } else {
            contentVisible.set(false)
        }
    }

    private fun unobserveDevices() {
        for (d in observedDevices) {
            d.removeObserver(this)
        }
        observedDevices.clear()
    }

    private fun onDevicesLoaded(isLoaded: Boolean) {
        // Observers from the last pass are removed first so each device LiveData holds this at
        // most once. The observedDevices list is cleared along with them.
        unobserveDevices()
        observeDevices()
        refresh(fromInit = false)
    }

    abstract fun isProblematic(deviceModel: DeviceModel): Boolean

    /**
     * The subtitle is the number of distinct parents that countProblematicDevices returns, not the
     * number of devices.
     */
    private fun getCountText(): String = countProblematicDevices().toString()

    // Every device type except cameras and vehicle sensors
    private fun getMonitoredDeviceTypes(): List<DeviceType> =
        DeviceType.values().toMutableList().minus(
            listOf(
                DeviceType.CAMERA_SENSOR,
                DeviceType.VEHICLE_SENSOR_PARKING,
                DeviceType.VEHICLE_SENSOR_IGNITION,
                DeviceType.VEHICLE_SENSOR_DISTURBED,
                DeviceType.VEHICLE_SENSOR_CONNECTOR_UNPLUGGED,
                DeviceType.VEHICLE_SENSOR_HARSH_ACCIDENT,
                DeviceType.VEHICLE_SENSOR_HARSH_TOWING_SENSOR,
                DeviceType.VEHICLE_SENSOR_HARSH_EVENT
            )
        )

    /**
     * Counts parents rather than devices. Problematic devices with parents A, A and B give the
     * groupBy keys A and B, so the result is 2.
     */
    private fun countProblematicDevices() = problematicDevices
        .filter { isProblematic(it) }
        .groupBy { it.getParentUuid() }
        .size

    /**
     * Reloads the device list from the registry on each call so newly added devices are picked up,
     * then registers this on each device's LiveData.
     */
    private fun observeDevices() {
        problematicDevices = devicesCache
            .getDevicesByTypes(getMonitoredDeviceTypes())
            .filter(DeviceFilters::isSupported)

        problematicDevices.map { it.getUuid() }.forEach { uuid ->
            val liveData = devicesCache.getDeviceLiveData(uuid)
            if (liveData == null) {
                sentryHelper.captureMessage("no devicemodel for uuid $uuid")
                // This skips only this uuid; the remaining devices are still observed.
                return@forEach
            }
            liveData.observeForever(this@ProblematicDevicesViewModel)
            observedDevices.add(liveData)
        }
    }

    /**
     * Builds one RoomHeader for each room that has problematic devices, followed by that room's
     * DeviceGroups. Rooms and devices are both sorted by name.
     */
    private fun rebuildItems(fromInit: Boolean) {
        // Skip rebuilding while nobody observes the list, unless initializing
        if (fromInit || problemGroups.hasObservers()) {
            listItems.clear()

            val rooms = devicesCache.getAllScenes()

            // Keyed by parent uuid and kept in insertion order, so the devices of one parent within
            // a room merge into one DeviceGroup in the order first seen.
            val map = LinkedHashMap<String, DeviceGroup>()

            if (rooms.size > 1) {
                rooms.sortWith(RoomNameComparator())
            }

            for (room in rooms) {
                map.clear()
                val devices = devicesCache.getDevicesByRoom(room.getUuid())
                    .filter { isProblematic(it) }
                    .sortedWith(DeviceNameComparator())

                if (devices.isNotEmpty()) {

                    // Add room header
                    val roomHeader = RoomHeader()
                    roomHeader.title = room.getName()
                    listItems.add(roomHeader)

                    // Add devices
                    for (device in devices) {
                        // A device for which deviceMapper returns null gets no row. The room
                        // header has already been added, so it stays even if every device in the
                        // room is skipped.
                        val deviceModel = deviceMapper.createForFavorite(device)

                        if (deviceModel != null) {
                            val deviceRow = DeviceRow().apply {
                                setDevice(deviceModel)
                                this.deviceId = device.getUuid()
                                this.title = device.getName()
                            }

                            // A second device under the same parent joins the existing group and
                            // switches it to MULTI_DEVICE; groups are kept per room.
                            if (map.containsKey(device.getParentUuid())) {
                                map[device.getParentUuid()]?.devices?.add(deviceRow)
                                map[device.getParentUuid()]
                                    ?.itemType = DeviceItem2.ItemType.MULTI_DEVICE
                            } else {
                                val group =
                                    DeviceGroup(device.getParentUuid(), device.getName()).apply {
                                        this.devices.add(deviceRow)
                                    }

                                map[device.getParentUuid()] = group

                                // Only the group goes into listItems. Later rows for the same
                                // parent are added to this same group object, so the list shows
                                // them without adding the group again.
                                listItems.add(group)
                            }
                        }
                    }
                }
            }

            // postValue hands the list over on the main thread, so observers may receive it after
            // refresh has returned.
            problemGroups.postValue(listItems)
        }
    }

    fun getProblematicDevices(): List<DeviceModel> {
        return problematicDevices
    }

    protected fun getBus(): Bus {
        return bus
    }


    fun getSubtitle(): ObservableField<String> {
        return subtitle
    }

    fun getProblemGroups(): MutableLiveData<List<DeviceItem2>> {
        return problemGroups
    }

    override fun onCleared() {
        super.onCleared()

        unobserveDevices()
        devicesLoaded.removeObserver(devicesLoadedObserver)

        if (busRegistered) {
            bus.unregister(this)
        }
    }

    fun getEmptyState(): MutableLiveData<Boolean> {
        return emptyState
    }

    fun getContentVisible(): ObservableBoolean {
        return contentVisible
    }

    /**
     * A change to any observed device triggers a full refresh, not just an update of that device.
     */
    override fun onChanged(value: DeviceModel) {
        refresh(fromInit = false)
    }

    /**
     * compareValues sorts null names before non-null ones; DeviceNameComparator below does the
     * same.
     */
    class RoomNameComparator : Comparator<RoomModel> {
        override fun compare(o1: RoomModel, o2: RoomModel): Int {
            return compareValues(o1.getName(), o2.getName())
        }
    }

    class DeviceNameComparator : Comparator<DeviceModel> {
        override fun compare(o1: DeviceModel, o2: DeviceModel): Int {
            return compareValues(o1.getName(), o2.getName())
        }
    }

    /**
     * When the count is 0 the subtitle keeps its last value and only the flags change. The count
     * is computed again after the rebuild and passed to the tracker.
     */
    fun refresh(fromInit: Boolean) {
        if (countProblematicDevices() == 0) {
            emptyState.postValue(true)
            contentVisible.set(false)
        } else {
            emptyState.postValue(false)
            contentVisible.set(true)
            subtitle.set(getCountText())
        }

        rebuildItems(fromInit)

        dashboardTracker.initOfflineDevices(countProblematicDevices())
    }

    /**
     * Safe to call more than once, since only the first call registers with the bus.
     */
    fun registerBus() {
        if (busRegistered) {
            return
        }
        bus.register(this)
        busRegistered = true
    }
}
