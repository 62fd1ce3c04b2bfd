/*
 * Maps frost sensor options to booleans, where only the exact option frost_detected parses as
 * true, and claims only the FROST_SENSOR device type.
 */
package app.device.support

import device.frost.FrostSensorDevice
import de.meldalio.networking.enums.DeviceType

class FrostSensorSupport: BooleanDeviceConverter<FrostSensorDevice>() {
    override fun parseBoolean(option: String): Boolean {
        return "frost_detected" == option
    }

    override fun supports(deviceType: DeviceType): Boolean = DeviceType.FROST_SENSOR == deviceType

    override fun toBoolean(device: FrostSensorDevice?): Boolean  {
        throw UnsupportedOperationException("device not supported")
    }
}
