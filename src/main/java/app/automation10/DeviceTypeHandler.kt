/*
 * Describes one device type: its type string is the key that lookups match, its serializer decodes
 * stored JSON, and the other methods apply attribute updates, build UI items and create commands,
 * each possibly returning null.
 */
package app.automation10

import app.devices.items.ItemHeader
import app.devices.items.LabeledAction
import app.devices.items.TitledItem
import app.devices.items.ToggleItem
import kotlinx.serialization.KSerializer

interface DeviceTypeHandler {
    val serializer: KSerializer<out Device2>
    val type: String
    fun updateAttribute(device: Device2, name: String, value: String): Device2?
    fun createToggleItem(device: Device2, translator: Translator) : ToggleItem?
    fun createItem(device: Device2, translator: Translator) : TitledItem?
    fun createHeader(device: Device2, translator: Translator) : ItemHeader?
    fun createItems(device: Device2, translator: Translator) : List<LabeledAction>?
    fun commandFor(device: Device2, param: String?) : DeviceCommand?
}
