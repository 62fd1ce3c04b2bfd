package app.devices.values;

import app.devicemodel.action.ActionDefinition;
import app.devicemodel.action.ActionOption;
import app.devicemodel.action.RangeAction;
import app.devicemodel.action.SimpleAction;
import de.meldalio.smarthome.android.data.automations.triggers.RangeState;
import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthome.android.data.remotecontrol.CameraSensorState;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

/**
 * Builds the trigger states that the selection screens offer from the catalog's action
 * definitions: the state reads the action's device type, waits for the option's value and takes
 * the option's sentence tokens.
 */
public class DeviceResolver {

    public DeviceResolver() {
    }

    /** The state of one option of an action. */
    public State createState(ActionOption option, ActionDefinition action) {
        State state = new State(action.getDeviceType(), option.getOption(), action.getIcon(),
                option.getOption(), option.getOption());
        state.setBasicToken(option.getBasicToken());
        state.setEventToken(option.getEventToken());
        state.setOptionToken(option.getOptionToken());
        state.setStateToken(option.getStateToken());
        return state;
    }

    /** The state of an action's default option. */
    public State createState(ActionDefinition action) {
        String option = action.getDefaultOption();
        State state = new State(action.getDeviceType(), option, action.getIcon(), option, option);
        state.setBasicToken(action.getDefaultBasicToken());
        state.setEventToken(action.getDefaultEventToken());
        state.setOptionToken(action.getDefaultOptionToken());
        state.setStateToken(action.getDefaultStateToken());
        return state;
    }

    public State createSimpleState(SimpleAction action) {
        return createState(action);
    }

    /** The default state of a camera sensor's action, named after the sensor. */
    public State createSensorState(CameraSensorState sensor, ActionDefinition action) {
        State state = createState(action);
        state.setName(sensor.getName());
        return state;
    }

    /** A state whose value is a feature label, read from devices of the given type. */
    public State createState(String label, String type) {
        State state = new State(type, label, null, label, label);
        state.setBasicToken("");
        state.setEventToken("");
        state.setOptionToken("");
        state.setStateToken("");
        return state;
    }

    public State createLabelState(String label, String type) {
        return createState(label, type);
    }

    /** The range state of one option, between the current and the target value. */
    public RangeState createRangeState(ActionOption option, float currentValue, float targetValue,
            RangeAction action) {
        RangeState state = new RangeState(action.getDeviceType(), option.getOption(), currentValue,
                targetValue, action.getSplitUnitValue(), action.getMeasureUnit(),
                action.getStepValue(), action.getIcon(), option.getOption(), option.getOption());
        state.setBasicToken(option.getBasicToken());
        state.setEventToken(option.getEventToken());
        state.setOptionToken(option.getOptionToken());
        state.setStateToken(option.getStateToken());
        return state;
    }

    /** The range state of a device's action at the action's default value and range length. */
    public RangeState createRangeState(RangeAction action, DeviceModel device) {
        String option = action.getDefaultOption();
        RangeState state = new RangeState(action.getDeviceType(), option, action.getDefaultValue(),
                action.getDefaultRangeLength(), action.getSplitUnitValue(), action.getMeasureUnit(),
                action.getStepValue(), action.getIcon(), option, device.getName());
        state.setBasicToken(action.getDefaultBasicToken());
        state.setEventToken(action.getDefaultEventToken());
        state.setOptionToken(action.getDefaultOptionToken());
        state.setStateToken(action.getDefaultStateToken());
        return state;
    }

    public RangeState createState(RangeAction action, DeviceModel device) {
        return createRangeState(action, device);
    }
}
