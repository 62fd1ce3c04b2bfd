/*
 * Provides the lux sensor's only icon, identified by its resource name.
 */
package de.meldalio.smarthome.shared.devices.definitions.luxmeter

import app.devices.items.Icon

enum class LuxMeterIcon(
    override val resource: String,
) : Icon {
    DEFAULT("devices_lightsensor_ready_six"),
}
