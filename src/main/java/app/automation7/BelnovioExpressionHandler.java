/*
 * Turns a belnovio expression into a DeviceItem condition. convert looks the device up by id in
 * the registry, passes it through the copier's copyDeviceWithRoom and pairs the result with a
 * MultiState built from the expression's flags. buildState takes its icon and token options from
 * the one belnovio entity. It adds one value per set flag, plus the optional named state, and
 * copies the tokens of the matching option after each. When the state reports itself combined, all
 * four tokens are replaced with multiple_events, so per-flag tokens survive only for a state that
 * is not combined.
 */
package app.automation7;

import app.automation.items.AutomationCopier;
import app.devicemodel.action.ActionOption;
import app.devicemodel.action.SimpleAction;
import analytics.HomeStateManager;
import app.belnovio.DeviceStateKeys;
import automation.rules.DeviceItem;
import de.meldalio.networking.beans.BelnovioExpression;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.automations.triggers.MultiState;
import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;

/**
 * Converts a belnovio expression into a device condition whose state may combine several flags.
 */
public class BelnovioExpressionHandler extends ExpressionConverter<DeviceItem, BelnovioExpression> {
    /**
     * Registry in which convert looks up the device by the expression's device id.
     */
    private final DeviceRegistry remoteControl;
    /**
     * Supplies the belnovio entity whose icon and options feed every state built here.
     */
    private final HomeStateManager deviceRepository;
    /**
     * Its copyDeviceWithRoom result, not the registry's device itself, is what the DeviceItem
     * wraps.
     */
    private final AutomationCopier expressionMapper;

    BelnovioExpressionHandler(DeviceRegistry remoteControl, HomeStateManager deviceRepository, AutomationCopier mapper) {
        this.remoteControl = remoteControl;
        this.deviceRepository = deviceRepository;
        this.expressionMapper = mapper;
    }

    @Override
    boolean supportsType(String type) {
        return "belnovioExpression".equals(type);
    }

    /**
     * Build a {@link DeviceItem} for a belnovio expression.
     *
     * @param trigger to convert
     * @return mapped condition
     */
    @Override
    DeviceItem convert(BelnovioExpression trigger) {
        DeviceModel device = remoteControl.getDevice(trigger.getDeviceId());
        DeviceModel deviceWithRoom = expressionMapper.copyDeviceWithRoom(device);
        // The state is built from the expression alone; the device lookup above does not affect
        // it.
        final State state = buildState(trigger);
        return new DeviceItem(deviceWithRoom, state);
    }

    /**
     * Flags are checked in a fixed order: lifted, docking station not found, dust box full, stuck,
     * dust box not inserted, then the named state. Each hit adds its key and may overwrite the
     * tokens. Example: with only isStuck true, the value is STUCK and the tokens come from the
     * STUCK option. If isCombined then reports true, as it might with stuck plus a named state,
     * every token becomes multiple_events.
     */
    private State buildState(BelnovioExpression trigger) {
        final MultiState state = new MultiState();
        // Token options come from the belnovio entity, so its icon and options apply to every
        // belnovio trigger.
        final SimpleAction action = deviceRepository.findEntity(DeviceType.ROXXTER_BELNOVIO.getText());
        state.setIcon(action.getIcon());
        if (trigger.isLifted()) {
            state.addValue(DeviceStateKeys.LIFTED);
            applyMatchingEvents(DeviceStateKeys.LIFTED, state, action);
        }
        if (trigger.isDockingStationNotFound()) {
            state.addValue(DeviceStateKeys.DOCKING_STATION_NOT_FOUND);
            applyMatchingEvents(DeviceStateKeys.DOCKING_STATION_NOT_FOUND, state, action);
        }
        if (trigger.isDustBoxFull()) {
            state.addValue(DeviceStateKeys.DUST_BOX_FULL);
            applyMatchingEvents(DeviceStateKeys.DUST_BOX_FULL, state, action);
        }
        if (trigger.isStuck()) {
            state.addValue(DeviceStateKeys.STUCK);
            applyMatchingEvents(DeviceStateKeys.STUCK, state, action);
        }
        // This key is added when isDustBoxInserted() returns false; it is the only flag tested in
        // negated form.
        if (!trigger.isDustBoxInserted()) {
            state.addValue(DeviceStateKeys.DUST_BOX_INSERTED);
            applyMatchingEvents(DeviceStateKeys.DUST_BOX_INSERTED, state, action);
        }
        // The named state is added as given and matched against option names in the same way as
        // the fixed keys.
        if (trigger.getState() != null) {
            state.addValue(trigger.getState());
            applyMatchingEvents(trigger.getState(), state, action);
        }
        // Runs after all values are in, so it overrides whatever tokens the last match wrote.
        if(state.isCombined()) {
            state.setBasicToken("multiple_events");
            state.setEventToken("multiple_events");
            state.setOptionToken("multiple_events");
            state.setStateToken("multiple_events");
        }
        return state;
    }

    /**
     * Scans every option of the entity, comparing option names without regard to case. Each match
     * overwrites all four tokens, so the last matching option in the list wins. With no match, the
     * tokens stay as an earlier flag left them, or unset.
     */
    private void applyMatchingEvents(String option,  State state, SimpleAction action) {
        for (ActionOption actionOption : action.getOptions()) {
            if (actionOption.getOption().equalsIgnoreCase(option)) {
                state.setBasicToken(actionOption.getBasicToken());
                state.setEventToken(actionOption.getEventToken());
                state.setOptionToken(actionOption.getOptionToken());
                state.setStateToken(actionOption.getStateToken());
            }
        }
    }
}
