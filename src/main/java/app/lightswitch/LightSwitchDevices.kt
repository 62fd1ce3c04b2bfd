/*
 * Configures a LightSwitch device through the defineDevice builder. Its boolean state picks the
 * shown icon and label, and taps and remote controls send the on or off action. Automation entries
 * show whichever action was chosen, and updates parse a field named state.
 */
package app.lightswitch

import app.automation10.defineDevice
import app.devices.items.ItemHeader
import app.devices.items.ToggleActionItem
import app.devices.items.ToggleItem

val lightSwitchDevice = defineDevice<LightSwitch> {
    defineType { "light_switch_type" }

    stateModel {
        if (device.state) {
            state(LightSwitchIcon.ON_ICON, translate("light_switch_on"))
        } else {
            state(LightSwitchIcon.OFF_ICON, translate("light_switch_off"))
        }
    }

    defineSerializer { LightSwitch.serializer() }

    // Tapping toggles the switch to the opposite of its current state
    action {
        if (device.state) {
            LightSwitchActions.getOff()
        } else {
            LightSwitchActions.getOn()
        }
    }

    // The compact remote item reuses the icon and text chosen in stateModel, so it matches
    // device.state.
    remoteLevelA {
        ToggleItem(
            state.icon,
            null,
            state.text,
            true,
            device.state
        )
    }

    remoteLevelB {
        ToggleActionItem(
            translate("light_switch_title"),
            state.icon,
            device.state,
            LightSwitchActions.getOn(),
            LightSwitchActions.getOff()
        )
    }

    // Any action other than the on action, including the off action, is shown with the off icon
    // and turn-off label.
    automationLevelA {
        ItemHeader(
            if (device.action == LightSwitchActions.getOn()) {
                LightSwitchIcon.ON_ICON
            } else {
                LightSwitchIcon.OFF_ICON
            },
            device.name,
            if (device.action == LightSwitchActions.getOn()) {
                translate("light_switch_turn_on")
            } else {
                translate("light_switch_turn_off")
            }
        )
    }

    automationActions {
        addEntry(translate("light_switch_turn_on"), LightSwitchActions.getOn())
        addEntry(translate("light_switch_turn_off"), LightSwitchActions.getOff())
    }

    updateDevice {
        // Only the state field is handled; any other name yields null instead of a copied device.
        if (name == "state") {
            device.copy(
                state = parseBoolean(value)
            )
        } else {
            null
        }
    }
}
