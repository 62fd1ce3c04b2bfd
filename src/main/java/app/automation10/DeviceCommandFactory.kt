/*
 * Builds a command through the handler for the device's type, or gives null when none exists.
 */
package app.automation10

object DeviceCommandFactory {
    fun create(iotDevice: Device2, param: String?): DeviceCommand? {
        return DeviceModelRegistry.findModelByType(iotDevice.type)?.commandFor(iotDevice, param)
    }
}
