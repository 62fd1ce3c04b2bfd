/*
 * Holds the one icon resource that the lux sensor state uses.
 */
package app.lightsensor

import app.devices.items.Icon

enum class LightSensorResource(override val resource: String) : Icon {
    DEFAULT("devices_lightsensor_ready_six"),
}
