/*
 * Converts a player expression into a DeviceItem through the range-trigger logic inherited from
 * RangeTriggerConverter. The overrides here feed that logic with the volume key, the device id,
 * the relational operator and the volume bounds, which fill the base class's brightness-named
 * slots. applyState turns the play state into an on or off value with matching tokens. convert
 * hands everything to the inherited convert2.
 */
package app.automation7;

import app.automation.items.AutomationCopier;
import app.devices.values.DeviceResolver;
import analytics.HomeStateManager;
import automation.rules.DeviceItem;
import de.meldalio.networking.beans.PlayerExpression;
import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;
import de.meldalio.smarthomeb2c.networking.client.beans.PlayerValue;
import de.meldalio.smarthomeb2c.networking.client.beans.ValueExpression;

public class PlayerExpressionHandler extends RangeTriggerConverter<DeviceItem, PlayerExpression> {

    public PlayerExpressionHandler(DeviceRegistry remoteControl, HomeStateManager stateFactory, DeviceResolver deviceResolver, AutomationCopier rangeLabels) {
        super(remoteControl, stateFactory, deviceResolver, rangeLabels);
    }

    @Override
    boolean supportsType(String type) {
        return "playerExpression".equals(type);
    }

    @Override
    String getValueKey(String deviceId) {
        // Returns volume for every device id; the parameter is not used.
        return "volume";
    }

    @Override
    State applyState(PlayerExpression triggerValue, State state) {
        // Only PLAY counts as on; every other control value, null included, takes the off branch.
        // The option token is left untouched.
        if (PlayerValue.ControlEnum.PLAY == triggerValue.getPlayerState()) {
            state.setValue("on");
            state.setStateToken("automation_trigger_sound_on_state");
            state.setEventToken("automation_trigger_sound_on_event");
            state.setBasicToken("automation_trigger_sound_on_basic");
        } else {
            state.setValue("off");
            state.setStateToken("automation_trigger_sound_off_state");
            state.setEventToken("automation_trigger_sound_off_event");
            state.setBasicToken("automation_trigger_sound_off_basic");
        }
        return state;
    }

    @Override
    String getDeviceId(PlayerExpression triggerValue) {
        return triggerValue.getDeviceId();
    }

    @Override
    ConstValue getLowerBrightness(PlayerExpression triggerValue) {
        // The brightness-named getters carry volume: lower, upper and single volume fill the
        // lower, upper and plain brightness slots.
        return triggerValue.getLowerVolume();
    }

    @Override
    ValueExpression.RelationalOperatorEnum getRelationalOperator(PlayerExpression triggerValue) {
        return triggerValue.getRelationalOperator();
    }

    @Override
    ConstValue getUpperBrightness(PlayerExpression triggerValue) {
        return triggerValue.getUpperVolume();
    }

    @Override
    ConstValue getBrightness(PlayerExpression triggerValue){
        return triggerValue.getVolume();
    }

    @Override
    public DeviceItem convert(PlayerExpression triggerValue) {
        // All conversion work happens in the inherited convert2, which calls back into the
        // overrides above.
        return convert2(triggerValue);
    }
}
