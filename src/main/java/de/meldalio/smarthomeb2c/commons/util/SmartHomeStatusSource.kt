package de.meldalio.smarthomeb2c.commons.util

import app.di.devices.MonitorType

/**
 * Read-only view of device state; each implementer decides where the values come from.
 * Service to provide available device status lists and current device values based on device monitor types.
 */
interface SmartHomeStatusSource {
    /**
     * Extracts all status names and icon values that could be iterated to create UI.
     */
    fun getDeviceStatuses(): Map<String, IconMapping>

    /**
     * Provides the status names of the monitored devices.
     */
    fun getMonitoredDeviceIds(): List<String>

    /**
     * Provides the status name for a device monitor type.
     */
    fun getMonitorValue(monitorType: MonitorType): String?
}
