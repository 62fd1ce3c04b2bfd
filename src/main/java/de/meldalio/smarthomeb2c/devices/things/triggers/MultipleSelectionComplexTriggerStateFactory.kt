package de.meldalio.smarthomeb2c.devices.things.triggers

import de.meldalio.smarthome.android.data.automations.triggers.State
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import app.device.item.ItemDevice
import app.automation4.StateConverter
import choice.ChoiceItem

/*
    A trigger state factory that parses a multi selection complex value state with OR operators.

    e.g. When user selection is: users[userA, userB] then the state format is
    (userA|userB).

    If the wildcard .* (an "anyone" option) is among the selected options,
    the state is only .*
 */
class MultipleSelectionComplexTriggerStateFactory : StateConverter {

    /**
     * "(userA|userB)" gives options userA and userB; ".*" gives the single option ".*". Non-item
     * devices yield null.
     */
    override fun toKeyValuePairs(device: DeviceModel, state: State): List<ChoiceItem<String>>? {
        if (device !is ItemDevice) return null
        return state.option
            .replace("[()]".toRegex(), "")
            .split("|")
            .map { ChoiceItem(it, it) }
    }

    override fun fromKeyValuePairs(
        device: DeviceModel,
        selectedOptions: List<ChoiceItem<String>>
    ): State? {
        if (device !is ItemDevice) return null

        // The wildcard wins: any other selected options are dropped.
        val anyTrigger = selectedOptions.firstOrNull { it.option == ".*" }
        return if (anyTrigger == null) {
            // An empty selection yields "()".
            val selectedIds = selectedOptions.joinToString("|") { it.option }
            State(null, "", null, null, null, "($selectedIds)")
        } else {
            State(null, "", null, null, null, anyTrigger.option)
        }
    }
}
