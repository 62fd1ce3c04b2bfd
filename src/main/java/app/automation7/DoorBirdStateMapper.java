/*
 * Fills the trigger state for door-bird trigger devices.
 */
package app.automation7;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthomeb2c.networking.client.beans.ValueExpression;

public final class DoorBirdStateMapper extends DeviceStateMapper {
    DoorBirdStateMapper() {
    }

    @Override
    boolean supports(DeviceType deviceType) {
        return DeviceType.DOOR_BIRD_TRIGGER == deviceType;
    }

    @Override
    void apply(State state, ValueExpression temptativeExpression) {
        // The expression is not read, so every apply writes the same "DOORBELL" value and ringing
        // tokens.
        state.setValue("DOORBELL");
        state.setStateToken("automation_trigger_door_bird_trigger_ringing_state");
        state.setEventToken("automation_trigger_door_bird_trigger_ringing_event");
        state.setBasicToken("automation_trigger_door_bird_trigger_ringing_basic");
    }
}
