package app.automation10

import app.devices.items.ItemHeader
import app.devices.items.TitledItem
import app.devices.items.ToggleItem
import kotlinx.serialization.KSerializer

interface DeviceDefinitionBuilder<T: Device2> {
    /**
     * Each define call registers the builder that handles one part of the device type.
     */
    fun defineDevice(fn: (DeviceRequest<T>) -> Device2)
    fun defineControl(fn: (DeviceWithState<T>) -> ToggleItem)
    fun defineButton(fn: (DeviceWithState<T>) -> ItemHeader)
    fun defineRef(fn: (DeviceWithParam<T>) -> DeviceAction2)
    fun defineState(fn: (StateMapScope<T>) -> StateModel)
    fun defineType(fn: () -> String)
    fun defineReading(fn: (DeviceWithState<T>) -> TitledItem)
    fun defineEntries(fn: (DeviceWithEntryList<T>) -> Unit)
    fun defineSerializer(fn: () -> KSerializer<out Device2>)
}
