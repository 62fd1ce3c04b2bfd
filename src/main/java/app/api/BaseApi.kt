package app.api

import app.automation10.DeviceTypeHandler
import app.belnovio.definition as belnovioDevice
import app.lightsensor.lightSensorDevice
import app.lightswitch.lightSwitchDevice

/** The device types the app reads from the back-end, one definition each. */
object BaseApi {
    fun deviceModels(): List<DeviceTypeHandler> = listOf(lightSwitchDevice, lightSensorDevice, belnovioDevice)
}
