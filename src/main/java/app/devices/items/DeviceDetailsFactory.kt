package app.devices.items

import app.automation10.BinarySwitchDevice
import app.automation10.DeviceModelRegistry
import app.automation10.Translator

object DeviceDetailsFactory {
    /**
     * Returns null when the registry has no model for the device's type.
     */
    fun createItems(device: BinarySwitchDevice, translator: Translator): List<LabeledAction>? = DeviceModelRegistry.findModelByType(device.type)?.createItems(device, translator)

    /**
     * Returns null when the registry has no model for the device's type.
     */
    fun createHeader(device: BinarySwitchDevice, translator: Translator): ItemHeader? = DeviceModelRegistry.findModelByType(device.type)?.createHeader(device, translator)
}
