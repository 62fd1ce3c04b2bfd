/*
 * Builds a LifxCleanDevice from a Device bean, copying only duration and leaving every other field
 * at its default. fromDevice returns null for a null bean or any type other than
 * DeviceType.LIFX_CLEAN.
 */
package app.device.lifx

import de.meldalio.networking.beans.Device
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.DeviceStateFactory

class LifxCleanDeviceFactory2 : DeviceStateFactory {
    private fun toLifxCleanDevice(pojoDevice: Device): LifxCleanDevice {
        val device = LifxCleanDevice()
        device.duration = pojoDevice.duration
        return device
    }

    override fun fromDevice(pojoDevice: Device?): DeviceModel? {
        return if (pojoDevice != null && DeviceType.LIFX_CLEAN == pojoDevice.type) {
            toLifxCleanDevice(pojoDevice)
        } else null
    }
}
