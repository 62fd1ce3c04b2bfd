package de.meldalio.smarthome.shared.devices.definitions.lightswitch

import ui.DeviceIdentity

/**
 * The state and automation icons choose between these two entries by on/off.
 */
enum class LightSwitchIcon(override val resource: String): DeviceIdentity {
    ON_ICON("devices_light_on_six"),
    OFF_ICON("devices_light_off_six")
}
