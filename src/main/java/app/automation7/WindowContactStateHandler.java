/*
 * Maps a window contact's boolean value expression onto a trigger state, writing open or closed
 * together with the matching state, event and basic tokens.
 */
package app.automation7;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthomeb2c.networking.client.beans.ValueExpression;

public final class WindowContactStateHandler extends DeviceStateMapper {

    WindowContactStateHandler() {}

    @Override
    boolean supports(DeviceType type) {
        // Only WINDOW_CONTACT matches; a null type compares unequal.
        return DeviceType.WINDOW_CONTACT == type;
    }

    @Override
    void apply(State state, ValueExpression valueExpression) {
        // True picks open and false picks closed; the option token on the state is left as it was.
        final boolean value = valueExpression.getConstValue().getBooleanValue();
        if (value) {
            state.setValue("open");
            state.setStateToken("automation_trigger_window_contact_open_state");
            state.setEventToken("automation_trigger_window_contact_open_event");
            state.setBasicToken("automation_trigger_window_contact_open_basic");
        } else {
            state.setValue("closed");
            state.setStateToken("automation_trigger_window_contact_closed_state");
            state.setEventToken("automation_trigger_window_contact_closed_event");
            state.setBasicToken("automation_trigger_window_contact_closed_basic");
        }
    }
}
