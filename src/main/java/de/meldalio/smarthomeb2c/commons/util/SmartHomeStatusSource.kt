package de.meldalio.smarthomeb2c.commons.util

import devices.MonitorType

/**
 * Read-only view of device state; each implementer decides where the values come from.
 */
interface SmartHomeStatusSource {
    fun getDeviceStatuses(): Map<String, IconMapping>
    fun getMonitoredDeviceIds(): List<String>
    fun getMonitorValue(monitorType: MonitorType): String?
}
