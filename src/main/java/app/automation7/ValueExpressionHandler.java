/*
 * Converts a generic value expression into a DeviceItem through the range-trigger logic inherited
 * from RangeTriggerConverter. The expression's device type string drives two things. Light-sensor
 * values are rescaled from 0..255 to percent before they fill the range slots. applyState lets
 * each injected DeviceStateMapper that supports the type set the state's value and tokens. convert
 * first asks the ValueExpressionMapper for a result, then passes it with the expression to the
 * inherited convertWithDevice.
 */
package app.automation7;

import app.automation.items.AutomationCopier;
import app.automation.mapping.ValueExpressionMapper;
import app.devices.values.DeviceResolver;
import analytics.HomeStateManager;
import automation.rules.DeviceItem;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;
import de.meldalio.smarthomeb2c.networking.client.beans.ValueExpression;

import java.math.BigDecimal;
import java.util.Set;

public class ValueExpressionHandler extends RangeTriggerConverter<DeviceItem, ValueExpression> {
    /**
     * Injected per-type mappers; applyStateHandlers visits them in the set's iteration order.
     */
    private final Set<DeviceStateMapper> stateHandlers;
    private ValueExpressionMapper attributeResolver;

    ValueExpressionHandler(DeviceRegistry remoteControl,
                           HomeStateManager stateFactory,
                           DeviceResolver deviceResolver,
                           AutomationCopier rangeLabels,
                           ValueExpressionMapper attributeResolver,
                           Set<DeviceStateMapper> stateHandlers) {
        super(remoteControl, stateFactory, deviceResolver, rangeLabels);
        this.attributeResolver = attributeResolver;
        this.stateHandlers = stateHandlers;
    }

    @Override
    boolean supportsType(String type) {
        return "valueExpression".equals(type);
    }

    // Scales a raw 0..255 value to percent, in place.
    private ConstValue scaleToByte(ConstValue constValue) {
        // Example: 128 * 100 / 255 = 50.2, which rounds to 50; 255 gives 100 and 0 gives 0. The
        // rounded int is widened back to float before it becomes a BigDecimal.
        final float newValue = (float) Math.round(toFloatValue(constValue) * 100 / 255.0f);
        // Writes into the passed object and returns that same object, so the caller's ConstValue
        // carries the scaled number.
        constValue.setDoubleValue(new BigDecimal(newValue));
        return constValue;
    }

    /**
     * Lets every state mapper that supports the device type fill in the state.
     *
     * @param state      to fill
     * @param deviceType of the triggering device
     * @param trigger    to get the value from
     */
    private void applyStateHandlers(State state, DeviceType deviceType, ValueExpression trigger) {
        // If more than one mapper matches, the last one in iteration order decides the value and
        // tokens; with none, the state is returned unchanged.
        for (DeviceStateMapper stateHandler : stateHandlers) {
            if (stateHandler.supports(deviceType)) {
                stateHandler.apply(state, trigger);
            }
        }
    }

    @Override
    String getValueKey(String deviceId) {
        // No value key is supplied here, unlike the fixed volume key of the player handler.
        return null;
    }

    @Override
    State applyState(ValueExpression triggerValue, State state) {
        applyStateHandlers(state, DeviceType.getEnumFromString(triggerValue.getDeviceType()), triggerValue);
        return state;
    }

    @Override
    String getDeviceId(ValueExpression triggerValue) {
        return triggerValue.getDeviceId();
    }

    @Override
    ConstValue getLowerBrightness(ValueExpression triggerValue) {
        // The check compares type text, so only an exact LIGHT_SENSOR string triggers scaling; the
        // upper and single value getters below use the same test.
        if (DeviceType.LIGHT_SENSOR.getText().equals(triggerValue.getDeviceType())) {
            return scaleToByte(triggerValue.getLowerValue());
        }
        return triggerValue.getLowerValue();
    }

    @Override
    ValueExpression.RelationalOperatorEnum getRelationalOperator(ValueExpression triggerValue) {
        return triggerValue.getRelationalOperator();
    }

    @Override
    ConstValue getUpperBrightness(ValueExpression triggerValue) {
        if (DeviceType.LIGHT_SENSOR.getText().equals(triggerValue.getDeviceType())) {
            return scaleToByte(triggerValue.getUpperValue());
        }
        return triggerValue.getUpperValue();
    }

    @Override
    ConstValue getBrightness(ValueExpression triggerValue) {
        if (DeviceType.LIGHT_SENSOR.getText().equals(triggerValue.getDeviceType())) {
            return scaleToByte(triggerValue.getConstValue());
        }
        return triggerValue.getConstValue();
    }

    @Override
    DeviceItem convert(ValueExpression expression) {
        // The mapper's result is computed first and then passed to convertWithDevice along with
        // the original expression.
        return convertWithDevice(expression, attributeResolver.convert(expression));
    }
}
