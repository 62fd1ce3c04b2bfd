/*
 * Keeps an index-ordered list of monitor descriptions in step with SettingsStore and the tile
 * cache. Each change edits the list, saves it, then either binds the one new monitor or reloads. A
 * reload re-reads storage, rebinds through AuthService and refills the cache and name set. Device
 * and room queries pass through to the registry.
 */
package app.di.devices

import androidx.lifecycle.MutableLiveData

import app.core.DeviceFilters

import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.Device2
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorObject

import java.util.LinkedHashSet
import java.util.UUID

class MonitorManager constructor(
    private val devicesCache: DeviceRegistry,
    private val monitorsCache: DeviceState,
    private val monitorProvider: AuthService,
    private val monitorsPersistence: SettingsStore,
    private val preferencesProvider: PreferencesProvider
) {
    private val monitors = ArrayList<MonitorObject>()
    /**
     * Holds the names of bound tiles, which makeUniqueName checks.
     */
    private val monitorIds: MutableSet<String> = LinkedHashSet()

    // Moves every monitor one position back so that position 0 becomes free.
    private fun renumberMonitors() {
        for ((index, monitor) in monitors.withIndex()) {
            // Example: monitors at list positions 0, 1, 2 get index 1, 2, 3.
            findMonitor(monitor.id)?.apply { this.index = index + 1 }
        }
        monitorsPersistence.saveMonitors(monitors)
    }

    private fun generateMonitorId(): String {
        return UUID.randomUUID().toString()
    }

    fun reloadMonitors() {
        // Only monitors some factory binds reach the cache and name set; the list keeps every
        // loaded one.
        monitorIds.clear()
        monitors.let {
            it.clear()
            it += monitorsPersistence.loadMonitors()
        }
        monitorProvider.resolveHandlers(monitors).let { monitors ->
            monitorsCache.run {
                clearCache()
                for (monitor in monitors) {
                    cacheMonitor(monitor)
                    monitorIds.add(monitor.name)
                }
            }
        }
    }

    private fun defaultFlagKey(): String {
        // A null app id leaves just the suffix.
        return (preferencesProvider.appId ?: "") + "default_monitors_created"
    }

    fun createDefaultMonitors() {
        // Returns early once this app id's flag is set; the flag is written only after all
        // defaults are added.
        if (preferencesProvider.getBoolean(defaultFlagKey(), false)) {
            return
        }
        for (monitorObject in monitorProvider.availableMonitors) {
            addMonitor(monitorObject)
        }
        preferencesProvider.putBoolean(defaultFlagKey(), true)
    }

    fun addMonitor(monitorObject: MonitorObject, reorderToFirstPosition: Boolean = false) {
        // A fresh random id is assigned on every call, overwriting any id the caller set.
        monitorObject.id = generateMonitorId()
        if (reorderToFirstPosition) {
            renumberMonitors()
            monitorObject.index = 0
        }
        // If no factory binds the monitor, it is neither cached nor stored, though the renumbering
        // above has already been saved.
        monitorProvider.resolveHandler(monitorObject)?.let { monitor ->
            monitorsCache.cacheMonitor(monitor)
            monitorIds.add(monitor.name)
            monitors.add(monitorObject)
            if (monitors.size > 1) {
                monitors.sortBy { it.index }
            }
            monitorsPersistence.saveMonitors(monitors)
        }
    }

    /**
     * Unknown ids remove nothing but still trigger a save and a full reload.
     */
    fun removeMonitor(monitorId: String) {
        monitors.removeAll { monitorId == it.id }
        monitorsPersistence.saveMonitors(monitors)
        reloadMonitors()
    }

    fun makeUniqueName(defaultName: String): String {
        var name = defaultName

        // Example: with 'Lights' and 'Lights 1' taken, 'Lights' yields 'Lights 2'; the loop ends
        // because the set is finite.
        if (monitorIds.contains(defaultName)) {
            var index = 1

            while (true) {
                val proposeName = "$defaultName $index"

                if (!monitorIds.contains(proposeName)) {
                    return proposeName
                }

                index++
            }
        }

        return name
    }

    fun getDeviceIdsByTypes(deviceTypes: List<DeviceType>, typeFilter: (Device2) -> Boolean): List<String> {
        return devicesCache.getDevicesByTypes(deviceTypes)
            .filter { DeviceFilters.isVisible(it) && typeFilter(it) }
            .map { it.uuid }
    }

    fun getDevice(deviceId: String): MutableLiveData<DeviceModel>? {
        return devicesCache.getDeviceLiveData(deviceId)
    }

    fun getDevicesByRoom(types: List<DeviceType>): Map<String, List<DeviceModel>> {
        return devicesCache.allScenes
            .asSequence()
            .map { room ->
                room.name to devicesCache.getDevicesByRoomAndTypes(room.uuid, types).toList()
            }
            .filter { it.second.isNotEmpty() }
            .toMap()
    }

    fun findMonitor(monitorId: String): MonitorObject? {
        // Returns null for an empty list or an unmatched id.
        return monitors.takeIf { it.isNotEmpty() }?.firstOrNull { monitorId == it.id }
    }

    fun getMonitorItems(): List<MonitorItem> {
        // Reloads from storage on each call, so only bound tiles appear, ordered by their item
        // position.
        reloadMonitors()
        return monitorsCache.getMonitors().values.map { it.itemModel }.sortedBy { it.position }
    }

    fun getRoomName(roomId: String): String? {
        return devicesCache.getScene(roomId)?.name
    }

    fun isNameUnused(name: String): Boolean {
        // Compares against cached tile names; true when the cache is empty.
        return monitorsCache.getMonitors().values.all { name != it.name }
    }

    fun reorderMonitors(monitorItems: List<MonitorItem>) {
        for ((index, monitorItem) in monitorItems.withIndex()) {
            // Each item's status is used as the monitor id; items with no match are skipped and
            // keep their old index.
            findMonitor(monitorItem.status)?.apply { this.index = index }
        }
        if (monitors.size > 1) {
            monitors.sortBy { it.index }
        }
        monitorsPersistence.saveMonitors(monitors)
    }

    fun resetMonitors() {
        for (monitor in monitorsCache.getMonitors().values) {
            monitor.refresh()
        }
    }

    fun updateMonitor(monitorObject: MonitorObject) {
        // Replaces by id, or appends when the id is absent.
        monitors.removeAll { monitorObject.id == it.id }
        monitors += monitorObject
        monitorsPersistence.saveMonitors(monitors)
        reloadMonitors()
    }
}
