package de.meldalio.smarthome.shared.devices.definitions.luxmeter

import aj.DeviceIdentity

enum class LuxMeterIcon(
    override val resource: String,
) : DeviceIdentity {
    /**
     * The only icon state; the luxmeter state model always uses this one.
     */
    DEFAULT("devices_lightsensor_ready_six"),
}
