/*
 * Declares the DSL that defines a device type: each call takes a lambda whose receiver supplies
 * what that part needs, such as a DeviceRequest for attribute updates, a DeviceWithState for
 * items, or a DeviceWithParam for actions.
 */
package app.automation10

import app.devices.items.ItemHeader
import app.devices.items.TitledItem
import app.devices.items.ToggleItem
import kotlinx.serialization.KSerializer

interface DeviceDefinitionBuilder<T: Device2> {
    /**
     * Each call registers the builder that handles one part of the device type.
     */
    fun updateDevice(fn: DeviceRequest<T>.() -> Device2?)
    fun remoteLevelA(fn: DeviceWithState<T>.() -> ToggleItem)
    fun automationLevelA(fn: DeviceWithState<T>.() -> ItemHeader)
    fun action(fn: DeviceWithParam<T>.() -> DeviceAction2)
    fun stateModel(fn: StateMapScope<T>.() -> StateModel)
    fun defineType(fn: () -> String)
    fun remoteLevelB(fn: DeviceWithState<T>.() -> TitledItem)
    fun automationActions(fn: DeviceWithEntryList<T>.() -> Unit)
    fun defineSerializer(fn: () -> KSerializer<out Device2>)
}
