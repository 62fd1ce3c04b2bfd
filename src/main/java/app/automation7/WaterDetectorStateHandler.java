/*
 * Maps a water detector's integer value expression onto one of three trigger states, each with its
 * own value and state, event and basic tokens.
 */
package app.automation7;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthomeb2c.networking.client.beans.ValueExpression;

public final class WaterDetectorStateHandler extends DeviceStateMapper {

    WaterDetectorStateHandler() {}

    @Override
    boolean supports(DeviceType type) {
        // Only WATER_DETECTOR matches; a null type compares unequal.
        return DeviceType.WATER_DETECTOR == type;
    }

    @Override
    void apply(State state, ValueExpression trigger) {
        // A value of 1 gives dry and 2 gives wetness; every other integer, such as 0 or 3, falls
        // through to water. The option token is not touched.
        final int value = trigger.getConstValue().getIntegerValue();
        if (value == 1) {
            state.setValue("dry");
            state.setStateToken("automation_trigger_water_detector_dry_state");
            state.setEventToken("automation_trigger_water_detector_dry_event");
            state.setBasicToken("automation_trigger_water_detector_dry_basic");
        } else if (value == 2) {
            state.setValue("wetness");
            state.setStateToken("automation_trigger_water_detector_wetness_state");
            state.setEventToken("automation_trigger_water_detector_wetness_event");
            state.setBasicToken("automation_trigger_water_detector_wetness_basic");
        } else {
            state.setValue("water");
            state.setStateToken("automation_trigger_water_detector_water_state");
            state.setEventToken("automation_trigger_water_detector_water_event");
            state.setBasicToken("automation_trigger_water_detector_water_basic");
        }
    }
}
