package app.automation10

import app.devices.items.LabeledValue

class DeviceWithEntryList<T : Device2>(
    device: T,
    stateModel: StateModel,
    translator: Translator
) : DeviceWithState<T>(device, stateModel, translator) {
    /**
     * Kept in insertion order, so entries are shown as they were added.
     */
    private val entries: MutableList<LabeledValue> = ArrayList()

    /**
     * Duplicate entries are kept; nothing is deduplicated.
     */
    fun addEntry(text: String, value: DeviceAction2) {
        entries.add(LabeledValue(text, value))
    }

    fun getEntries(): List<LabeledValue> {
        return entries
    }
}
