/*
 * Declares a lux sensor device: its reading shows as formatted text with a fixed icon, and named
 * updates yield modified device copies.
 */
package de.meldalio.smarthome.shared.devices.definitions.luxmeter

import aj.RemoteLevelAInfo
import aj.RemoteLevelB
import de.meldalio.smarthome.shared.devices.core.DeviceDefinition
import de.meldalio.smarthome.shared.devices.core.defineDevice
import de.meldalio.smarthome.shared.devices.definitions.lightswitch.LightSwitchAction
import java.text.DecimalFormat

val LuxSensorDefinition: DeviceDefinition = defineDevice<LuxSensor> {

    type { "lux_sensor" }
    serializer { LuxSensor.serializer() }

    stateModel {
        val value = device.lux
        // fewer decimal places the brighter it gets
        val formattedValue = when {
            // Below 100 two decimals are kept, e.g. 42.5 shows as 42.50.
            value < 100 -> DecimalFormat("0.00").format(value)

            // From 1000 up, decimals drop and digits are grouped by the default locale, e.g.
            // 12345.6 gives 12,346.
            value < 1000 -> DecimalFormat("0.0").format(value)

            else -> DecimalFormat("#,###").format(value)
        }
        result(LuxMeterIcon.DEFAULT, text("lux_value", formattedValue))
    }

    action {
        LightSwitchAction.none()
    }

    remoteLevelA {
        RemoteLevelAInfo(device.icon, null, device.name, false)
    }

    remoteLevelB {
        RemoteLevelB(text("device_type_light_sensor_singular"))
    }

    // Each handled name copies the device with one field replaced; other names yield null.
    updateDevice {
        when (name) {
            "state" -> device.copy(isLowBattery = value.isValidJson())
            "level" -> device.copy(lux = value.toDouble())
            else -> null
        }
    }
}
