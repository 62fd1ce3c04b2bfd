/*
 * Looks up the model registered for a device's type and lets that model build the toggle item or
 * the full item; both methods return null when no model is found for the type.
 */
package app.devices.items

import app.automation10.Device2
import app.automation10.DeviceModelRegistry
import app.automation10.Translator

object ItemFactory {
    /** The single factory, under the name that Java callers use. */
    @JvmField
    val instance: ItemFactory = this

    public fun createToggleItem(device: Device2, translator: Translator) = DeviceModelRegistry.findModelByType(device.type)?.createToggleItem(device, translator)

    public fun createItem(device: Device2, translator: Translator) = DeviceModelRegistry.findModelByType(device.type)?.createItem(device, translator)
}
