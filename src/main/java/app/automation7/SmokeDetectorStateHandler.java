/*
 * Maps a smoke detector's boolean value expression onto a trigger state, writing smoke or no_smoke
 * together with the matching state, event and basic tokens.
 */
package app.automation7;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthomeb2c.networking.client.beans.ValueExpression;

public final class SmokeDetectorStateHandler extends DeviceStateMapper {

    SmokeDetectorStateHandler() {}

    @Override
    boolean supports(DeviceType type) {
        // Only SMOKE_DETECTOR matches; a null type compares unequal.
        return DeviceType.SMOKE_DETECTOR == type;
    }

    @Override
    void apply(State state, ValueExpression expression) {
        // True picks the smoke branch and false the no_smoke branch; the option token is left
        // alone.
        boolean value = expression.getConstValue().getBooleanValue();
        if (value) {
            state.setValue("smoke");
            state.setStateToken("automation_trigger_smoke_detector_smoke_state");
            state.setEventToken("automation_trigger_smoke_detector_smoke_event");
            state.setBasicToken("automation_trigger_smoke_detector_smoke_basic");
        } else {
            state.setValue("no_smoke");
            state.setStateToken("automation_trigger_smoke_detector_no_smoke_state");
            state.setEventToken("automation_trigger_smoke_detector_no_smoke_event");
            state.setBasicToken("automation_trigger_smoke_detector_no_smoke_basic");
        }
    }
}
