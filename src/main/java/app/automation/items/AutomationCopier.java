/*
 * Makes deep copies of automation rules so they can be edited apart from the original.
 * copyAutomation copies the top-level fields, copies the entry rule through copyTimedAction, and
 * for ELSE rules also copies the base rule through copyCommonFields. Condition trees are copied
 * level by level, from group to nodes to trigger groups to device states and schedules, with a new
 * object built at each level. Devices go through copyDeviceWithRoom, which asks the DeviceCopier
 * for a copy and gives system-room devices a localized room name. findDevice looks a device up in
 * the registry and returns the same kind of copy.
 */
package app.automation.items;

import android.content.Context;

import app.automation8.AutomationBaseRule;
import app.automation8.AutomationEntryRule;
import app.automation8.AutomationRule2;
import app.device.DeviceCopier;
import app.heating.data.HeatingProfile2;
import app.resources.ResourceIds;
import app.schedule2.Schedule;

import automation.rules.ConditionGroup;
import automation.rules.ConditionNode;
import automation.rules.DeviceItem;
import automation.rules.StateValue;
import automation.rules.StatefulDeviceItem;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.automations.triggers.GeofenceState;
import de.meldalio.smarthome.android.data.automations.triggers.MultiState;
import de.meldalio.smarthome.android.data.automations.triggers.RangeState;
import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;

import java.util.ArrayList;
import java.util.List;

import remotecontrol.settings.EndpointConfig;
import remotecontrol.settings.NamedToggle;
import remotecontrol.settings.TimedAction;

public class AutomationCopier {

    /**
     * Produces the device copies; when it returns null, copyDeviceWithRoom also returns null.
     */
    private final DeviceCopier repository;
    private final Context context;
    /**
     * Used only by findDevice to look devices up by id.
     */
    private final DeviceRegistry remoteControl;

    AutomationCopier(DeviceCopier repository, Context context, DeviceRegistry remoteControl) {
        this.repository = repository;
        this.context = context;
        this.remoteControl = remoteControl;
    }

    /**
     * Fills target from source and returns the same target, so callers can pass a new rule inline.
     * Message and delay are copied into new objects. The heating profile is shared by reference.
     * Each actor is copied through copyDeviceWithRoom, and each scene is copied through its copy
     * constructor. A null message, delay or profile leaves the target's own value unchanged.
     */
    private AutomationBaseRule copyCommonFields(AutomationBaseRule source, AutomationBaseRule target) {
        NamedToggle message = source.getMessage();
        TimedAction delay = source.getDelay();
        HeatingProfile2 heatFunction = source.getHeatingProfile();
        if (null != message) {
            target.setMessage(new NamedToggle(message));
        }
        if (null != delay) {
            target.setDelay(new TimedAction(delay));
        }
        if (null != heatFunction) {
            target.setHeatingProfile(heatFunction);
        }
        for (DeviceModel device : source.getActors()) {
            target.addActor(copyDeviceWithRoom(device));
        }
        for (EndpointConfig scene : source.getScenes()) {
            target.addScene(new EndpointConfig(scene));
        }
        return target;
    }

    /**
     * Builds a new group with the same operator and freshly copied condition nodes; group must be
     * non-null because its getters are called directly.
     */
    private ConditionGroup copyCondition(ConditionGroup group) {
        ConditionGroup target = new ConditionGroup();
        target.setOperator(group.getOperator());
        target.setConditions(copyHandlers(group.getConditions()));
        return target;
    }

    /**
     * Copies the fields shared with base rules first, then the entry-only trigger expression and
     * duration. The three refresh calls run last so they work on the fully populated copy.
     */
    private AutomationEntryRule copyTimedAction(AutomationEntryRule source) {
        AutomationEntryRule target = new AutomationEntryRule();
        copyCommonFields(source, target);
        TimedAction duration = source.getDuration();
        ConditionGroup entryExpression = source.getTriggerEntryExpression();
        if (null != entryExpression) {
            target.setTriggerEntryExpression(copyCondition(entryExpression));
        }
        if (null != duration) {
            target.setDuration(new TimedAction(duration));
        }
        target.refreshTriggers();
        target.refreshHomeState();
        target.refreshTimes();
        return target;
    }

    /**
     * Produces one new node per input node in the same order; the input list must be non-null.
     */
    private List<ConditionNode> copyHandlers(List<ConditionNode> handlers) {
        List<ConditionNode> rules = new ArrayList<>();
        for (ConditionNode item : handlers) {
            rules.add(copyHandler(item));
        }
        return rules;
    }

    private List<Schedule> copyConditionSlots(List<Schedule> slots) {
        List<Schedule> rules = new ArrayList<>();
        for (Schedule item : slots) {
            rules.add(new Schedule(item));
        }
        return rules;
    }

    /**
     * Device states whose device cannot be copied are dropped, so the result can be shorter than
     * the input.
     */
    private List<DeviceItem> copyDeviceStates(List<DeviceItem> states) {
        List<DeviceItem> rules = new ArrayList<>();
        for (DeviceItem item : states) {
            DeviceItem copy = copyDeviceState(item);
            if (null != copy) {
                rules.add(copy);
            }
        }
        return rules;
    }

    /**
     * Name and tags are passed through as the same references. State, devices and schedules are
     * copied only when non-null; otherwise the new target keeps its defaults.
     */
    private automation.rules.AutomationRule2 copyTriggerGroup(automation.rules.AutomationRule2 source) {
        automation.rules.AutomationRule2 target = new automation.rules.AutomationRule2();
        StateValue stateValue = source.getState();
        List<DeviceItem> deviceStates = source.getDevices();
        List<Schedule> conditionSlots = source.getActions();
        target.setName(source.getName());
        target.setTags(source.getTags());
        if (null != stateValue) {
            target.setState(new StateValue(stateValue));
        }
        if (null != deviceStates) {
            target.setDevices(copyDeviceStates(deviceStates));
        }
        if (null != conditionSlots) {
            target.setActions(copyConditionSlots(conditionSlots));
        }
        return target;
    }

    /**
     * Returns null when the device copy fails, and copyDeviceStates skips those results.
     */
    private DeviceItem copyDeviceState(DeviceItem source) {
        DeviceModel actor = copyDeviceWithRoom(source.getDevice());
        State actorState = source.getState();
        // copyDeviceWithRoom can return null; such a state is not copied.
        if (null == actor) {
            return null;
        }
        DeviceType type = actor.getType();
        // Picks the state's copy class. GeofenceState and MultiState keep their own subclass
        // whatever the device type. A sensor's state is copied as a RangeState. A light's state
        // stays a RangeState if it already is one and otherwise becomes a plain State. Every other
        // state becomes a plain State. For example, a light holding a RangeState yields a new
        // RangeState.
        actorState = actorState instanceof GeofenceState ? new GeofenceState((GeofenceState) actorState)
                : actorState instanceof MultiState ? new MultiState((MultiState) actorState)
                : DeviceTypeFilters.instance.isSensor(type) ? new RangeState((RangeState) actorState)
                : DeviceTypeFilters.instance.isLight(type) ? (actorState instanceof RangeState ? new RangeState((RangeState) actorState) : new State(actorState)) : new State(actorState);
        // Appliance types are wrapped in StatefulDeviceItem and all other types in a plain
        // DeviceItem.
        return DeviceTypeFilters.instance.isAppliance(type) ? new StatefulDeviceItem(actor, actorState) : new DeviceItem(actor, actorState);
    }

    /**
     * Copies one condition node, with its name, its operator and a deep copy of its trigger group.
     */
    private ConditionNode copyHandler(ConditionNode item) {
        ConditionNode rule = new ConditionNode();
        rule.setName(item.getName());
        rule.setOperator(item.getOperator());
        rule.setRule(copyTriggerGroup(item.getRule()));
        return rule;
    }

    /**
     * Name, description, visibility, kind and enabled flag are copied by value. The entry rule is
     * always copied and must be non-null. The base rule is copied only for the ELSE kind; any
     * other kind keeps whatever base rule the new AutomationRule2 starts with.
     */
    public AutomationRule2 copyAutomation(AutomationRule2 source) {
        AutomationRule2 rule = new AutomationRule2(source.getName(), source.getDescription(), source.isVisible());
        rule.setKind(source.getKind());
        rule.setEnabled(source.isEnabled());
        rule.setEntryRule(copyTimedAction(source.getEntryRule()));
        if (AutomationRule2.RuleType.ELSE == source.getKind()) {
            rule.setBaseRule(copyCommonFields(source.getBaseRule(), new AutomationBaseRule()));
        }
        return rule;
    }

    /**
     * Returns null for a null source or a failed repository copy. When the copy's room id is null
     * or equals "SYSTEM" ignoring case, its room name is replaced with the localized system room
     * name. For example, a room id of "system" gets the localized name, while "kitchen" keeps the
     * name from the copy.
     */
    public DeviceModel copyDeviceWithRoom(DeviceModel source) {
        if (null == source) {
            return null;
        } else {
            DeviceModel result = repository.copy(source);
            if (null == result) {
                return null;
            }
            String roomId = result.getRoomId();
            if (null == roomId || roomId.equalsIgnoreCase("SYSTEM")) {
                result.setRoomName(context.getString(ResourceIds.system_room_name));
            }
            return result;
        }
    }

    /**
     * Returns null when the registry has no device with this id; otherwise it returns a copy,
     * never the registry's own instance.
     */
    public DeviceModel findDevice(String id) {
        DeviceModel source = remoteControl.getDevice(id);
        if (null == source) {
            return null;
        } else {
            return copyDeviceWithRoom(source);
        }
    }
}
