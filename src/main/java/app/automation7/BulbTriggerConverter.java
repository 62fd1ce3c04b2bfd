/*
 * Converts bulb expressions into device items for automation triggers by supplying the
 * bulb-specific hooks that RangeTriggerConverter needs. The base class fetches the device by the
 * id returned here. It then builds a range state from the brightness values and relational
 * operator, or, for an equality test, a plain on/off state through applyState.
 */
package app.automation7;

import analytics.HomeStateManager;
import app.automation.items.AutomationCopier;
import app.devices.values.DeviceResolver;
import automation.rules.DeviceItem;
import de.meldalio.networking.beans.BulbExpression;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;
import de.meldalio.smarthomeb2c.networking.client.beans.ValueExpression;

public class BulbTriggerConverter extends RangeTriggerConverter<DeviceItem, BulbExpression> {
    public BulbTriggerConverter(DeviceRegistry remoteControl, HomeStateManager homeStateManager, DeviceResolver stateFactory, AutomationCopier deviceResolver) {
        super(remoteControl, homeStateManager, stateFactory, deviceResolver);
    }

    @Override
    boolean supportsType(String type) {
        // Compared with the expression type string when a converter is chosen by type.
        return "bulbExpression".equals(type);
    }

    @Override
    String getValueKey(String type) {
        // Dimmers read their range under "percentage"; every other device type text falls back to
        // "brightness".
        return DeviceType.DIMMER.getText().equals(type) ? "percentage" : "brightness";
    }

    /**
     * Reached only for the EQ operator; writes the on or off value and its four tokens into the
     * passed state and returns that same object.
     */
    @Override
    State applyState(BulbExpression temptativeExpression, State state) {
        if (temptativeExpression.isSwitchedOn()) {
            state.setBasicToken("automation_trigger_light_on_basic");
            state.setEventToken("automation_trigger_light_on_event");
            state.setOptionToken("automation_trigger_light_on_option");
            state.setStateToken("automation_trigger_light_on_state");
            state.setValue("on");
        } else {
            state.setBasicToken("automation_trigger_light_off_basic");
            state.setEventToken("automation_trigger_light_off_event");
            state.setOptionToken("automation_trigger_light_off_option");
            state.setStateToken("automation_trigger_light_off_state");
            state.setValue("off");
        }
        return state;
    }

    @Override
    String getDeviceId(BulbExpression temptativeExpression) {
        return temptativeExpression.getDeviceId();
    }

    @Override
    ConstValue getLowerBrightness(BulbExpression temptativeExpression) {
        return temptativeExpression.getLowerBrightness();
    }

    @Override
    ValueExpression.RelationalOperatorEnum getRelationalOperator(BulbExpression temptativeExpression) {
        return temptativeExpression.getRelationalOperator();
    }

    @Override
    ConstValue getUpperBrightness(BulbExpression temptativeExpression) {
        return temptativeExpression.getUpperBrightness();
    }

    @Override
    ConstValue getBrightness(BulbExpression temptativeExpression) {
        return temptativeExpression.getBrightness();
    }

    @Override
    public DeviceItem convert(BulbExpression temptativeExpression) {
        // Delegates to the base class, which looks the device up, copies it with its room and
        // builds the state.
        return convert2(temptativeExpression);
    }
}
