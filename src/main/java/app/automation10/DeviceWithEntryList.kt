/*
 * Serves as the receiver for collecting an automation's selectable actions, each a label paired
 * with a DeviceAction2, kept in insertion order.
 */
package app.automation10

import app.devices.items.LabeledAction

class DeviceWithEntryList<T : Device2>(
    device: T,
    stateModel: StateModel,
    translator: Translator
) : DeviceWithState<T>(device, stateModel, translator) {
    private val entries: MutableList<LabeledAction> = ArrayList()

    fun addEntry(text: String, value: DeviceAction2) {
        entries.add(LabeledAction(text, value))
    }

    /**
     * Returns the backing list itself, so entries added later still appear in it.
     */
    fun getEntries(): List<LabeledAction> {
        return entries
    }
}
