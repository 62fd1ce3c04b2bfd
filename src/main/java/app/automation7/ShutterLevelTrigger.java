/*
 * Supplies RangeTriggerConverter with the parts of a LevelExpression it reads: the accepted type,
 * the value key, the device id, the operator, the level and both bounds. convert passes straight
 * to the inherited convert2, and applyState fills the state's four tokens and its value for the
 * two shutter positions. Tokens and value are always set together from one branch, so a state
 * never mixes open and closed.
 */
package app.automation7;

import analytics.HomeStateManager;
import app.automation.items.AutomationCopier;
import app.devices.values.DeviceResolver;
import automation.rules.DeviceItem;
import de.meldalio.networking.beans.LevelExpression;
import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;
import de.meldalio.smarthomeb2c.networking.client.beans.ValueExpression;

/**
 * Turns a shutter or blind level expression into a device item, the reverse of LevelConverter:
 * an equality on level 100 is the open state, any other level the closed state; other operators
 * give range labels.
 */
public class ShutterLevelTrigger extends RangeTriggerConverter<DeviceItem, LevelExpression> {
    /**
     * Package-private, so only code in this package builds it; all four dependencies go to the
     * superclass unchanged.
     */
    ShutterLevelTrigger(DeviceRegistry remoteControl, HomeStateManager homeStateManager, DeviceResolver stateFactory, AutomationCopier deviceResolver) {
        super(remoteControl, homeStateManager, stateFactory, deviceResolver);
    }

    @Override
    boolean supportsType(String type) {
        return "levelExpression".equals(type);
    }

    @Override
    String getValueKey(String type) {
        // Returns "level" for any type, including one that supportsType rejects.
        return "level";
    }

    @Override
    State applyState(LevelExpression temptativeExpression, State state) {
        ConstValue level = temptativeExpression.getLevel();
        // A null level falls to the closed branch. So does any level that toFloatValue does not
        // turn into exactly 100, such as 99.5 or 0.
        if (level != null && toFloatValue(level) == 100) {
            state.setBasicToken("automation_trigger_shutter_open_basic");
            state.setEventToken("automation_trigger_shutter_open_event");
            state.setOptionToken("automation_trigger_shutter_open_option");
            state.setStateToken("automation_trigger_shutter_open_state");
            state.setValue("open");
        } else {
            state.setBasicToken("automation_trigger_shutter_closed_basic");
            state.setEventToken("automation_trigger_shutter_closed_event");
            state.setOptionToken("automation_trigger_shutter_closed_option");
            state.setStateToken("automation_trigger_shutter_closed_state");
            state.setValue("closed");
        }
        // The State passed in is changed in place and returned.
        return state;
    }

    @Override
    String getDeviceId(LevelExpression temptativeExpression) {
        return temptativeExpression.getDeviceId();
    }

    /**
     * The superclass's brightness hooks receive the expression's lower, upper and single level.
     */
    @Override
    ConstValue getLowerBrightness(LevelExpression temptativeExpression) {
        return temptativeExpression.getLowerLevel();
    }

    @Override
    ValueExpression.RelationalOperatorEnum getRelationalOperator(LevelExpression temptativeExpression) {
        return temptativeExpression.getRelationalOperator();
    }

    @Override
    ConstValue getUpperBrightness(LevelExpression temptativeExpression) {
        return temptativeExpression.getUpperLevel();
    }

    @Override
    ConstValue getBrightness(LevelExpression temptativeExpression) {
        return temptativeExpression.getLevel();
    }

    @Override
    public DeviceItem convert(LevelExpression temptativeExpression) {
        return convert2(temptativeExpression);
    }
}
