/*
 * Turns injected tile factories into monitor descriptions and binds monitor descriptions back to
 * tiles; availableMonitors is rebuilt on each read from the factories that report visible devices.
 */
package app.di.devices

import de.meldalio.smarthomeb2c.commons.util.IconRepository
import de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorObject

class AuthService constructor(
    private val monitorFactories: List<@JvmSuppressWildcards DashboardTileFactory>,
    private val iconRepository: IconRepository
) {
    val availableMonitors: List<MonitorObject>
        get() = monitorFactories
            .filter { it.hasVisibleDevices() }
            .map { it.createMonitorObject(iconRepository) }

    // Every factory is asked to bind the monitor; the first result wins.
    fun resolveHandler(monitorObject: MonitorObject): DashboardTile? {
        return monitorFactories.mapNotNull { it.bindTile(monitorObject) }.firstOrNull()
    }

    /**
     * Monitors that no factory can bind are dropped, so the result may be shorter than the input.
     */
    fun resolveHandlers(monitorObjects: List<MonitorObject>): List<DashboardTile> {
        return monitorObjects.mapNotNull(::resolveHandler)
    }
}
