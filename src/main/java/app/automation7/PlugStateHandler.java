/*
 * Maps a plug's boolean value expression onto a trigger state. True becomes on and false becomes
 * off, each with its own state, event and basic tokens.
 */
package app.automation7;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthomeb2c.networking.client.beans.ValueExpression;

public final class PlugStateHandler extends DeviceStateMapper {

    PlugStateHandler() {}

    @Override
    boolean supports(DeviceType type) {
        // Enum identity check, so only PLUG matches and a null type does not.
        return DeviceType.PLUG == type;
    }

    @Override
    void apply(State state, ValueExpression expression) {
        // Only the value and three tokens are written; an option token already on the state stays
        // unchanged.
        final boolean value = expression.getConstValue().getBooleanValue();
        if (value) {
            state.setValue("on");
            state.setStateToken("automation_trigger_plug_on_state");
            state.setEventToken("automation_trigger_plug_on_event");
            state.setBasicToken("automation_trigger_plug_on_basic");
        } else {
            state.setValue("off");
            state.setStateToken("automation_trigger_plug_off_state");
            state.setEventToken("automation_trigger_plug_off_event");
            state.setBasicToken("automation_trigger_plug_off_basic");
        }
    }
}
