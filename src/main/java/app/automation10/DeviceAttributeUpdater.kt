/*
 * Sets "name" directly for any device type, and sends other attributes to the type's handler,
 * which may return null.
 */
package app.automation10

object DeviceAttributeUpdater {
    fun applyAttribute(device: Device2, name: String, value: String): Device2? {
        if (name == "name") return device.update(name = value)

        return DeviceModelRegistry.findModelByType(device.type)?.updateAttribute(device, name, value)
    }
}
