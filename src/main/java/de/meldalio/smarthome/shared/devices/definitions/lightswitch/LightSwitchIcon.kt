/*
 * Links each light switch state to an icon resource name through Icon.
 */
package de.meldalio.smarthome.shared.devices.definitions.lightswitch

import app.devices.items.Icon

enum class LightSwitchIcon(override val resource: String): Icon {
    ON_ICON("devices_light_on_six"),
    OFF_ICON("devices_light_off_six")
}
