package de.meldalio.smarthomeb2c.dashboard.monitoring

import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.RemoteControlCache
import de.meldalio.smarthome.android.data.remotecontrol.RemoteDevice
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import devices.DeviceStatusChecker
import java.util.UUID

class MonitorManager(
    private val devicesCache: RemoteControlCache,
    private val monitorsCache: MonitorsCache,
    private val monitorProvider: MonitorProvider,
    private val monitorsPersistence: DeviceDefinition,
    private val preferencesProvider: PreferencesProvider,
) {
    /**
     * Monitor objects as loaded from and saved to the persistence.
     */
    private val monitors: MutableList<MonitorObject> = mutableListOf()

    private val monitorNames: MutableSet<String> = mutableSetOf()

    private fun saveOrder() {
        monitors.forEachIndexed { index: Int, monitoringObject: MonitorObject ->
            findMonitor(monitoringObject.id)?.position = index + 1
        }
        monitorsPersistence.save(monitors)
    }

    private fun newMonitorId(): String = UUID.randomUUID().toString()

    /**
     * Reloads the monitors from the persistence and rebuilds the cache and the set of names.
     */
    private fun reloadMonitors() {
        monitorNames.clear()
        monitors.clear()
        // The list is cleared and refilled in place so the manager keeps one list instance across
        // reloads.
        monitors.addAll(monitorsPersistence.load())
        val viewModels = monitorProvider.createViewModels(monitors)
        // save found monitors
        with(monitorsCache) {
            clear()
            for (vm in viewModels) {
                add(vm)
                // Names are tracked by monitor name, so name uniqueness checks compare against
                // names.
                monitorNames.add(vm.toItem().name)
            }
        }
    }

    /**
     * Key of the flag that marks the default monitors as created, prefixed with the stored key prefix.
     */
    private fun defaultCreatedFlagKey(): String {
        val prefix = preferencesProvider.keyPrefix().orEmpty()
        return prefix + "default_monitors_created"
    }

    /**
     * Create the default monitoring items. This is only done once.
     */
    fun createDefaultMonitors() {
        // The flag is checked and set under the prefixed key, so each prefix gets its own default
        // monitors once.
        val created = preferencesProvider.getBoolean(defaultCreatedFlagKey(), false)
        if (created.not()) {
            monitorProvider.defaultMonitors()
                .forEach { addMonitor(monitorObject = it, atTop = false) }
            // The flag is set even when no default view model could be created, so defaults are
            // not retried.
            preferencesProvider.putBoolean(defaultCreatedFlagKey(), true)
        }
    }

    fun addMonitor(monitorObject: MonitorObject, atTop: Boolean = false) {
        monitorObject.id = newMonitorId()
        // first put to the top
        if (atTop) {
            // Existing monitors are first renumbered from 1 so the new monitor at position 0 sorts
            // ahead of all of them.
            saveOrder()
            monitorObject.position = 0
        }
        monitorProvider.createViewModel(
            monitorObject = monitorObject
        )?.let {
            monitorsCache.add(it)
            monitorNames.add(it.toItem().name)
            monitors.add(monitorObject)
            if (monitors.size > 1) {
                // The list is kept ordered by position, so persistence always receives it in
                // display order.
                monitors.sortBy { monitoringObject: MonitorObject -> monitoringObject.position }
            }
            monitorsPersistence.save(monitors)
        }
    }

    /**
     * Report updates from edit to the data layer; save the data to persistence
     */
    fun saveEditedMonitor(monitorObject: MonitorObject) {
        // Removing by id before adding means an edit replaces the old entry instead of duplicating
        // it; the reload then rebuilds cache and names.
        monitors.removeAll { it.id == monitorObject.id }
        monitors.add(monitorObject)
        monitorsPersistence.save(monitors)
        reloadMonitors()
    }

    /**
     * Deletes a monitor from the list and saves the list
     */
    fun deleteMonitor(monitorId: String) {
        monitors.removeAll { it.id == monitorId }
        monitorsPersistence.save(monitors)
        reloadMonitors()
    }

    /**
     * Returns a list of all monitoring items, sorted by name
     */
    fun getMonitors(): List<MonitorItem> {
        reloadMonitors()
        // The cache is rebuilt first, so the result reflects persistence rather than earlier
        // in-memory state.
        return monitorsCache.monitors.values.map { it.toItem() }.sortedBy { it.name }
    }

    fun getRoomName(roomId: String): String? {
        return devicesCache.getScene(roomId)?.name
    }

    fun getDevicesByType(types: List<DeviceType>): Map<String, List<RemoteDevice>> {
        return devicesCache.allRooms.asSequence().map { room ->
            room.name to devicesCache.getDevicesInRoomByTypes(room.uuid, types).toList()
        }.filter { it.second.isNotEmpty() }.toMap()
    }

    fun getDeviceLiveData(deviceId: String) = devicesCache.getDeviceLiveData(deviceId)

    fun getDeviceIdsByTypes(deviceTypes: List<DeviceType>): List<String> {
        return devicesCache.getAllDevicesByTypes(deviceTypes)
            .filter { DeviceStatusChecker.isMonitored(it) }.map {it.uuid}
    }

    /**
     * Appends " 1", " 2" and so on until a free name is found; for example "Lights" becomes
     * "Lights 2" when "Lights" and "Lights 1" are taken.
     */
    fun makeUniqueName(defaultName: String): String {
        if (monitorNames.contains(defaultName)) {
            var i = 1
            while (true) {
                val newName = "$defaultName $i"
                if (monitorNames.contains(newName).not()) return newName
                i++
            }
        }
        return defaultName
    }

    fun isNameAvailable(name: String): Boolean = monitorsCache.monitors.values.any { name == it.toItem().name }.not()

    fun reorderMonitors(monitors: List<MonitorItem>) {
        // Positions here start at 0, unlike saveOrder which starts at 1; items whose id is not
        // found are skipped.
        monitors.forEachIndexed { index, monitorItem -> findMonitor(monitorItem.id)?.position = index }
        if (this.monitors.size > 1) {
            this.monitors.sortBy { it.position }
        }
        monitorsPersistence.save(this.monitors)
    }

    fun resetAll() {
        monitorsCache.monitors.values.forEach { it.reset() }
    }

    /**
     * return null when there is no monitor with such id
     */
    fun findMonitor(monitorId: String) = monitors.run {
        if (this.isNotEmpty()) this.firstOrNull { it.id == monitorId } else null
    }
}
