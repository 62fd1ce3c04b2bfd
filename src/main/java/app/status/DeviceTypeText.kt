/*
 * Builds display text from an item's label, adding a translated singular type name for door locks
 * and door sensors.
 */
package app.status

import app.automation10.Translator
import app.command.Item

class DeviceTypeText(
    translator: Translator
) : BaseStatusText(translator) {
    fun describe(item: Item): String {
        return if (listOf("doorLock", "doorSensor").contains(item.type)) {
            "${item.label.orEmpty()} ${format("device_type_${toLower(item.type!!)}_singular")}"
        } else {
            item.label.orEmpty()
        }
    }
}
