package de.meldalio.smarthomeb2c.devices.things.triggers

import de.meldalio.smarthome.android.data.automations.triggers.State
import de.meldalio.smarthome.android.data.remotecontrol.RemoteDevice
import devices.ItemDevice
import triggerstates.TriggerStateFactory
import options.TriggerOption

/*
    A trigger state factory that parses a multi selection complex value state with OR operators.

    e.g. When user selection is: users[userA, userB] then the state format is
    (userA|userB).

    If the wildcard .* (an "anyone" option) is among the selected options,
    the state is only .*
 */
class MultipleSelectionComplexTriggerStateFactory : TriggerStateFactory {

    /**
     * "(userA|userB)" gives options userA and userB; ".*" gives the single option ".*". Non-item
     * devices yield null.
     */
    override fun toOptions(device: RemoteDevice, state: State): List<TriggerOption<String>>? {
        if (device !is ItemDevice) return null
        return state.option
            .replace("[()]".toRegex(), "")
            .split("|")
            .map { TriggerOption(it, it) }
    }

    override fun from(
        device: RemoteDevice,
        selectedOptions: List<TriggerOption<String>>
    ): State? {
        if (device !is ItemDevice) return null

        // The wildcard wins: any other selected options are dropped.
        val anyTrigger = selectedOptions.firstOrNull { it.option == ".*" }
        return if (anyTrigger == null) {
            // An empty selection yields "()".
            val selectedIds = selectedOptions.joinToString("|") { it.option }
            State("($selectedIds)", "")
        } else {
            State(anyTrigger.option, "")
        }
    }
}
