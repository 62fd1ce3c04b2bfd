/*
 * Defines the light switch device with the defineDevice builder, where each block reads the
 * current model or device: isOn picks the icon and label, the tap action toggles, and the remote
 * and automation views offer both actions.
 */
package de.meldalio.smarthome.shared.devices.definitions.lightswitch

import de.meldalio.smarthome.shared.devices.core.defineDevice
import ui.AutomationItem
import ui.RemoteLevelAInfo
import ui.RemoteLevelBItem

val definition = defineDevice<ActionViewModel> {
    typeName { "light_switch_type" }
    stateModel {
        // isOn alone picks both the icon and the text key, so these two branches stay paired.
        if (model.isOn) {
            result(LightSwitchIcon.ON_ICON, text("light_switch_on"))
        } else {
            result(LightSwitchIcon.OFF_ICON, text("light_switch_off"))
        }
    }
    serializer { ActionViewModel.serializer() }
    action {
        // Sends the opposite of the current state, e.g. isOn true yields turnOff().
        if (model.isOn) {
            LightSwitchAction.turnOff()
        } else {
            LightSwitchAction.turnOn()
        }
    }
    remoteLevelA {
        RemoteLevelAInfo(
            device.identity,
            null,
            name = device.name,
            isDisplay = true,
            currentValue = model.isOn
        )
    }
    remoteLevelB {
        RemoteLevelBItem(
            title = text("light_switch_title"),
            identity = device.identity,
            currentValue = model.isOn,
            on = LightSwitchAction.turnOn(),
            off = LightSwitchAction.turnOff()
        )
    }
    automationLevelA {
        AutomationItem(
            icon = if (model.action == LightSwitchAction.turnOn()) LightSwitchIcon.ON_ICON else LightSwitchIcon.OFF_ICON,
            label = model.name,
            description = if (model.action == LightSwitchAction.turnOn()) text("light_switch_turn_on") else text("light_switch_turn_off")
        )
    }
    automationActions {
        addAction(text("light_switch_turn_on"), LightSwitchAction.turnOn())
        addAction(text("light_switch_turn_off"), LightSwitchAction.turnOff())
    }
    updateDevice {
        // Only "state" changes the device, setting isOn from isValidJson(value); other names yield
        // null.
        when (name) {
            "state" -> device.copy(isOn = isValidJson(value))
            else -> null
        }
    }
}
