/*
 * Pairs the light switch's on and off states with icon resource names.
 */
package app.lightswitch

import app.devices.items.Icon

enum class LightSwitchIcon(override val resource: String) : Icon {
    ON_ICON("devices_light_on_six"),
    OFF_ICON("devices_light_off_six")
}
