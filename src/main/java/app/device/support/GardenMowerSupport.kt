/*
 * Converts mower options to strings and claims only the GARDEN_MOWER device type.
 */
package app.device.support

import de.meldalio.networking.enums.DeviceType
import garden.device.MowerDevice

class GardenMowerSupport: StringDeviceConverter<MowerDevice>() {
    override fun supports(deviceType: DeviceType): Boolean = DeviceType.GARDEN_MOWER == deviceType
    /**
     * The option text is returned exactly as given, with no checking or mapping.
     */
    override fun parseStringValue(option: String): String = option

    override fun toStringValue(device: MowerDevice): Nothing {
        throw UnsupportedOperationException("device not supported")
    }
}
