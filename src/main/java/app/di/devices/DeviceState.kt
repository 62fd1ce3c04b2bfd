/*
 * Holds bound tiles keyed by id; a tile whose id is already present replaces the earlier one.
 */
package app.di.devices

import java.util.HashMap

class DeviceState {
    private val monitorsById: HashMap<String, DashboardTile> = HashMap()

    fun cacheMonitor(monitor: DashboardTile) {
        monitorsById[monitor.id] = monitor
    }

    fun clearCache() {
        monitorsById.clear()
    }

    fun getMonitors(): HashMap<String, DashboardTile> {
        return monitorsById
    }
}
