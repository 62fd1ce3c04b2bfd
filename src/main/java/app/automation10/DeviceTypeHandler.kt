package app.automation10

import app.devices.items.ItemHeader
import app.devices.items.LabeledValue
import app.devices.items.TitledItem
import app.devices.items.ToggleItem
import kotlinx.serialization.KSerializer

/**
 * One implementation per device type; it is looked up by type in DeviceModelRegistry.
 */
interface DeviceTypeHandler {
    val serializer: KSerializer<out Device2>
    val type: String
    /**
     * Returns null when the attribute does not apply to this type.
     */
    fun updateAttribute(device: Device2, name: String, value: String): Device2?
    fun toggleItem(device: Device2, translator: Translator) : ToggleItem?
    fun titledItem(device: Device2, translator: Translator) : TitledItem?
    fun itemHeader(device: Device2, translator: Translator) : ItemHeader?
    fun labeledValues(device: Device2, translator: Translator) : List<LabeledValue>?
    fun commandFor(device: Device2, param: String?) : DeviceCommand?
}
