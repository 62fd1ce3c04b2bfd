/*
 * Fetches the registry's devices of the given types and keeps those whose uuid matches one of the
 * requested ids.
 */
package app.devicelist

import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry

class DeviceIdFilter(
    private val remoteControlCache: DeviceRegistry
) {

    fun findDevicesByIds(
        deviceIds: List<String>,
        deviceTypes: List<DeviceType>
    ): List<DeviceModel?> {
        val selectedDevices = mutableListOf<DeviceModel?>()
        // Results follow the registry's order, not deviceIds' order, and a device is added once
        // per matching id, so duplicate ids yield duplicate entries.
        remoteControlCache
            .getDevicesByTypes(deviceTypes)
            .forEach { device ->
                deviceIds.forEach { deviceId ->
                    if (device?.uuid == deviceId) {
                        selectedDevices.add(device)
                    }
                }
            }
        return selectedDevices
    }
}
