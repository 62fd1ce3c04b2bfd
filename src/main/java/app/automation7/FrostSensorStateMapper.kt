/*
 * Maps a frost sensor's boolean trigger value onto a State. supports accepts only FROST_SENSOR
 * devices, and apply then writes either the detected or the ready value, along with the matching
 * state, event and basic tokens.
 */
package app.automation7

import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.automations.triggers.State
import de.meldalio.smarthomeb2c.networking.client.beans.ValueExpression

/**
 * This class converts {@link ValueExpression} to {@link State}
 */
class FrostSensorStateMapper : DeviceStateMapper() {
    override fun supports(deviceType: DeviceType): Boolean {
        return DeviceType.FROST_SENSOR == deviceType
    }

    override fun apply(state: State, expression: ValueExpression) {
        // Both constValue and its booleanValue must be non-null here, otherwise the !! operators
        // throw a NullPointerException.
        val frostValue = expression.constValue!!
        val frostDetected = frostValue.booleanValue!!
        if (frostDetected) {
            state.setValue("frost_detected")
            state.setStateToken("frost_sensor_rule_state_detected")
            state.setEventToken("frost_sensor_rule_event_detected")
            state.setBasicToken("frost_sensor_rule_basic_detected")
        } else {
            state.setValue("ready")
            state.setStateToken("frost_sensor_rule_state_ready")
            state.setEventToken("frost_sensor_rule_event_ready")
            state.setBasicToken("frost_sensor_rule_basic_ready")
        }
    }
}
