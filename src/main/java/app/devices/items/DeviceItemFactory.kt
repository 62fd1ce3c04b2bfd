/*
 * Finds the model registered for a device's type in DeviceModelRegistry and lets it build the
 * items or header; a type with no registered model yields null, not an empty result.
 */
package app.devices.items

import app.automation10.Device2
import app.automation10.DeviceModelRegistry
import app.automation10.Translator

object DeviceItemFactory {
    /** The single factory, under the name that Java callers use. */
    @JvmField
    val instance: DeviceItemFactory = this

    fun createItems(device: Device2, translator: Translator): List<LabeledAction>? = DeviceModelRegistry.findModelByType(device.type)?.createItems(device, translator)

    fun createHeader(device: Device2, translator: Translator): ItemHeader? = DeviceModelRegistry.findModelByType(device.type)?.createHeader(device, translator)
}
