/*
 * Reads an integer value from a LifxCleanDevice and claims only the LIFX_CLEAN device type.
 */
package app.device.support

import app.device.lifx.LifxCleanDevice
import de.meldalio.networking.enums.DeviceType

class LifxCleanSupport : IntegerConverter<LifxCleanDevice>() {
    override fun supports(deviceType: DeviceType): Boolean  = DeviceType.LIFX_CLEAN == deviceType
    override fun parseValue(option: String): Int  {
        throw UnsupportedOperationException("device not supported")
    }

    override fun toValue(device: LifxCleanDevice): Int {
        // The value is the device's duration property, returned with no scaling.
        return device.duration
    }
}
