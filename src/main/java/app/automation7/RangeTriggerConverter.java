/*
 * Shared base for converters of range-capable device expressions. convert2 looks a device up by
 * the subclass's id, copies it with its room, then builds a state. An equality operator produces a
 * plain state finished by the subclass's applyState. The other relational operators produce a
 * range state whose value, bounds, unit and four display tokens come from the range action
 * resolved for the device type. Subclasses supply only accessors for the device id, operator and
 * brightness values, plus the value key used to find the range action.
 */
package app.automation7;

import analytics.HomeStateManager;
import app.automation.items.AutomationCopier;
import app.automation.items.CompositeItemResolver;
import app.automation.items.ItemResolver;
import app.devicemodel.action.ActionDefinition;
import app.devicemodel.action.ActionOption;
import app.devicemodel.action.RangeAction;
import app.devices.values.DeviceResolver;
import automation.rules.DeviceItem;
import de.meldalio.smarthome.android.data.automations.triggers.RangeState;
import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;
import de.meldalio.smarthomeb2c.networking.client.beans.Expression;
import de.meldalio.smarthomeb2c.networking.client.beans.ValueExpression;

abstract class RangeTriggerConverter<V, T extends Expression> extends ExpressionConverter<V, T> {
    final DeviceRegistry remoteControl;
    final ItemResolver localizer;
    private final CompositeItemResolver rangeLabels;
    protected final DeviceResolver stateFactory;
    private final AutomationCopier deviceResolver;

    RangeTriggerConverter(DeviceRegistry remoteControl, HomeStateManager homeStateManager, DeviceResolver stateFactory, AutomationCopier deviceResolver) {
        this.remoteControl = remoteControl;
        // Both resolvers are built here from the home-state manager rather than injected.
        this.localizer = new ItemResolver(homeStateManager);
        this.rangeLabels = new CompositeItemResolver(homeStateManager);
        this.stateFactory = stateFactory;
        this.deviceResolver = deviceResolver;
    }

    /**
     * Finds the option whose name equals the key exactly, case included, and returns one of its
     * tokens: 0 and any unknown code give the basic token, 1 the event token, 2 the state token
     * and 3 the option token. An unknown option yields an empty string.
     */
    private String getLocalizedLabel(String option, RangeAction action, int type) {
        for (ActionOption rangeOption : action.getOptions()) {
            if (rangeOption.getOption().equals(option)) {
                switch (type) {
                    case 0:
                    default:
                        return rangeOption.getBasicToken();
                    case 1:
                        return rangeOption.getEventToken();
                    case 2:
                        return rangeOption.getStateToken();
                    case 3:
                        return rangeOption.getOptionToken();
                }
            }
        }
        return "";
    }

    private State buildState(T temptativeExpression, DeviceModel device, ValueExpression.RelationalOperatorEnum operator) {
        String type = device.getType().getText();
        // A null operator is not EQ, so it goes to the range branch, where the switch throws
        // NullPointerException.
        if (ValueExpression.RelationalOperatorEnum.EQ != operator) {
            RangeAction rangeAction = rangeLabels.resolve(type, getValueKey(type));
            RangeState state = stateFactory.createRangeState(rangeAction, device);
            // The operator is read again from the expression here; convert2 and convertWithDevice
            // pass that same value in, so both checks agree.
            switch (getRelationalOperator(temptativeExpression)) {
                case LT:
                case LE:
                    // Both the below and the at-most tests take the single brightness as the
                    // current value and label the state "below_value".
                    applyLabels("below_value", state, rangeAction);
                    state.setCurrentValue(toFloatValue(getBrightness(temptativeExpression)));
                    setDisplayValue(toFloatValue(getBrightness(temptativeExpression)), state, rangeAction);
                    break;
                case GT:
                case GE:
                    state.setCurrentValue(toFloatValue(getBrightness(temptativeExpression)));
                    applyLabels("above_value", state, rangeAction);
                    setDisplayValue(toFloatValue(getBrightness(temptativeExpression)), state, rangeAction);
                    break;
                case BETWEEN:
                    // Example: a lower bound of 20 and an upper bound of 80 set the current value
                    // to 20 and the target to 60, labelled "in_range", with the unit chosen for
                    // 20.
                    setRange(state, getLowerBrightness(temptativeExpression), getUpperBrightness(temptativeExpression));
                    applyLabels("in_range", state, rangeAction);
                    setDisplayValue(toFloatValue(getLowerBrightness(temptativeExpression)), state, rangeAction);
                    break;
                case OUTSIDE:
                    setRange(state, getLowerBrightness(temptativeExpression), getUpperBrightness(temptativeExpression));
                    applyLabels("outside_range", state, rangeAction);
                    setDisplayValue(toFloatValue(getLowerBrightness(temptativeExpression)), state, rangeAction);
                    break;
            }
            return state;
        }
        // Equality path: the plain action definition for the device type seeds the state before
        // the subclass fills it in.
        ActionDefinition actionDefinition = localizer.resolve(type);
        return applyState(temptativeExpression, stateFactory.createState(actionDefinition));
    }

    private void setRange(RangeState state, ConstValue lower, ConstValue upper) {
        float lowerBrightness = toFloatValue(lower);
        // the target value holds the width of the range, not its upper bound
        float targetValue = toFloatValue(upper) - lowerBrightness;
        state.setCurrentValue(lowerBrightness);
        state.setTargetValue(targetValue);
    }

    private void setDisplayValue(float currentValue, RangeState state, RangeAction action) {
        // The action picks the unit from the given value, which is why a concrete current value is
        // passed in.
        state.setUnit(action.getUnitForValue(currentValue));
    }

    private void applyLabels(String option, RangeState state, RangeAction action) {
        // The option key is also stored as the state value, for example "below_value".
        state.setValue(option);
        String basicToken = getLocalizedLabel(option, action, 0);
        String eventToken = getLocalizedLabel(option, action, 1);
        String optionToken = getLocalizedLabel(option, action, 3);
        String stateToken = getLocalizedLabel(option, action, 2);
        state.setStateToken(stateToken);
        state.setOptionToken(optionToken);
        state.setEventToken(eventToken);
        state.setBasicToken(basicToken);
    }

    DeviceItem convert2(T temptativeExpression) {
        DeviceModel temp = remoteControl.getDevice(getDeviceId(temptativeExpression));
        DeviceModel model = deviceResolver.copyDeviceWithRoom(temp);
        State state = buildState(temptativeExpression, model, getRelationalOperator(temptativeExpression));
        return new DeviceItem(model, state);
    }

    /**
     * Works like convert2 but uses the caller's device instead of a registry lookup; the device is
     * still copied with its room first.
     */
    DeviceItem convertWithDevice(T temptativeExpression, DeviceModel device) {
        DeviceModel model = deviceResolver.copyDeviceWithRoom(device);
        State state = buildState(temptativeExpression, model, getRelationalOperator(temptativeExpression));
        return new DeviceItem(model, state);
    }

    float toFloatValue(ConstValue value) {
        // Prefers the double value and otherwise widens the integer, so an integer 42 becomes
        // 42.0f; if both are null this throws.
        return value.getDoubleValue() != null ? value.getDoubleValue().floatValue() : value.getIntegerValue().intValue();
    }

    /**
     * Called only for the EQ operator, with a state created from the plain action definition.
     */
    abstract State applyState(T temptativeExpression, State state);

    /**
     * Receives the device type text and returns the key under which the range action is resolved.
     */
    abstract String getValueKey(String str);

    abstract String getDeviceId(T temptativeExpression);

    abstract ConstValue getLowerBrightness(T temptativeExpression);

    abstract ValueExpression.RelationalOperatorEnum getRelationalOperator(T temptativeExpression);

    abstract ConstValue getUpperBrightness(T temptativeExpression);

    abstract ConstValue getBrightness(T temptativeExpression);
}
