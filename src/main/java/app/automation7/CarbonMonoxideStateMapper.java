/*
 * Maps a carbon-monoxide value expression onto a trigger state, choosing one of three sets of
 * value and tokens.
 */
package app.automation7;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthomeb2c.networking.client.beans.ValueExpression;

public final class CarbonMonoxideStateMapper extends DeviceStateMapper {
    CarbonMonoxideStateMapper() {
    }

    @Override
    boolean supports(DeviceType deviceType) {
        return DeviceType.CARBON_MONOXIDE == deviceType;
    }

    @Override
    void apply(State state, ValueExpression temptativeExpression) {
        // Only the string value of the constant is read.
        String value = temptativeExpression.getConstValue().getStringValue();
        // Example: "no_alarm" gives "normal", "emergency" gives "alarm", and any other string
        // gives "warning". A null string value throws here.
        if (value.equals("no_alarm")) {
            state.setValue("normal");
            state.setStateToken("automation_trigger_carbon_monoxide_normal_state");
            state.setEventToken("automation_trigger_carbon_monoxide_normal_event");
            state.setBasicToken("automation_trigger_carbon_monoxide_normal_basic");
        } else if (value.equals("emergency")) {
            state.setValue("alarm");
            state.setStateToken("automation_trigger_carbon_monoxide_alarm_state");
            state.setEventToken("automation_trigger_carbon_monoxide_alarm_event");
            state.setBasicToken("automation_trigger_carbon_monoxide_alarm_basic");
        } else {
            state.setValue("warning");
            state.setStateToken("automation_trigger_carbon_monoxide_warning_state");
            state.setEventToken("automation_trigger_carbon_monoxide_warning_event");
            state.setBasicToken("automation_trigger_carbon_monoxide_warning_basic");
        }
    }
}
