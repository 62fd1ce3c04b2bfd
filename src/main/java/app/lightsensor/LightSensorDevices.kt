/*
 * Defines the lux sensor device type by handing defineDevice one builder object whose hooks are
 * small function objects. They supply the type name and serializer, format the lux reading into
 * state text, pick the default action, build two list items from that state, and apply field
 * updates.
 */
package app.lightsensor

import app.automation10.Device2
import app.automation10.DeviceAction2
import app.automation10.DeviceDefinitionBuilder
import app.automation10.DeviceRequest
import app.automation10.DeviceTypeHandler
import app.automation10.DeviceWithParam
import app.automation10.DeviceWithState
import app.automation10.OnOffState
import app.automation10.StateMapScope
import app.automation10.StateModel
import app.automation10.defineDevice
import app.devices.items.HeaderItem
import app.devices.items.TitledItem
import app.devices.items.ToggleItem
import app.lightswitch.LightSwitchActions
import java.text.DecimalFormat
import kotlinx.serialization.KSerializer

/**
 * Built once, when this file's top-level values are first initialised.
 */
val lightSensorDevice = defineDevice(LightSensorDefinition)

private object LightSensorDefinition : (DeviceDefinitionBuilder<LuxSensor>) -> Unit {
    override fun invoke(device: DeviceDefinitionBuilder<LuxSensor>): Unit = with(device) {
        defineType(LuxSensorNameProvider)
        defineSerializer(StateSerializerProvider)
        stateModel(LuxValueStateMapper)
        action(DefaultActionProvider)

        remoteLevelA(RemoteLevelAMapper)
        remoteLevelB(RemoteLevelBMapper)
        updateDevice(UpdateDeviceReducer)
    }

    private object LuxSensorNameProvider : () -> String {
        override fun invoke() = "lux_sensor"
    }

    private object StateSerializerProvider : () -> KSerializer<out Device2> {
        override fun invoke() = LuxSensor.serializer()
    }

    private object LuxValueStateMapper : (StateMapScope<LuxSensor>) -> StateModel {
        override fun invoke(scope: StateMapScope<LuxSensor>) = with(scope) {
            val value = device.value

            // Precision drops as the reading grows: 42.5 gives "42.50", 250 gives "250.0", 12345
            // gives "12,345". The separators follow the default locale, and negative readings take
            // the first branch.
            val formattedValue = if (value < 100) {
                DecimalFormat("0.00").format(value)
            } else if (value < 1000) {
                DecimalFormat("0.0").format(value)
            } else {
                DecimalFormat("#,###").format(value)
            }

            // The sensor keeps a single icon; only the translated "lux_value" text carries the
            // reading.
            state(
                LightSensorResource.DEFAULT,
                translate("lux_value", formattedValue)
            )
        }
    }

    private object DefaultActionProvider : (DeviceWithParam<LuxSensor>) -> DeviceAction2 {
        /**
         * The device parameter is ignored, so every lux sensor gets the light switch "on" action.
         */
        override fun invoke(action: DeviceWithParam<LuxSensor>) = LightSwitchActions.getOn()
    }

    private object RemoteLevelAMapper : (DeviceWithState<LuxSensor>) -> ToggleItem {
        /**
         * Icon and text are taken from the state built by LuxValueStateMapper.
         */
        override fun invoke(remoteLevelA: DeviceWithState<LuxSensor>) = ToggleItem(
            remoteLevelA.state.icon,
            null,
            remoteLevelA.state.text,
            false,
        )
    }

    private object RemoteLevelBMapper : (DeviceWithState<LuxSensor>) -> TitledItem {
        override fun invoke(remoteLevelB: DeviceWithState<LuxSensor>) = HeaderItem(
            title = remoteLevelB.translate("device_type_light_sensor_singular"),
        )
    }

    private object UpdateDeviceReducer : (DeviceRequest<LuxSensor>) -> Device2? {
        /**
         * A "state" update sets batteryState from a boolean, not the lux value. A "level" update
         * throws if the text is not a number, and any other name yields null.
         */
        override fun invoke(updateDevice: DeviceRequest<LuxSensor>) = when (updateDevice.name) {
            "state" -> updateDevice.device.copy(batteryState = if (updateDevice.parseBoolean(updateDevice.value)) OnOffState.ON else OnOffState.OFF)
            "level" -> updateDevice.device.copy(value = updateDevice.value.toDouble())
            else -> null
        }
    }
}
