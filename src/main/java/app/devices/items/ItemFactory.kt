package app.devices.items

import app.automation10.BinarySwitchDevice
import app.automation10.DeviceModelRegistry
import app.automation10.Translator

/**
 * Both factories return null when no model matches the device's type.
 */
object ItemFactory {
    public fun createToggleItem(device: BinarySwitchDevice, translator: Translator) = DeviceModelRegistry.findModelByType(device.type)?.createToggleItem(device, translator)

    public fun createItem(device: BinarySwitchDevice, translator: Translator) = DeviceModelRegistry.findModelByType(device.type)?.createItem(device, translator)
}
