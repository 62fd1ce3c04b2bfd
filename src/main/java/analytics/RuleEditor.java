/*
 * Edits the trigger expression of an automation's entry rule, a ConditionGroup whose nodes each
 * wrap an inner automation.rules.AutomationRule2 that holds a home state, schedules or device
 * items. Each new condition gets its own OR node named by a random UUID. That node is tagged with
 * the home-state tag, the schedule name or the device uuid. Removal strips the entry and its tag,
 * and drops the node once isActive finds nothing left in it. The public update methods then call
 * the matching refresh method on the entry rule. The remaining public methods are lookups, counts
 * and number-format helpers.
 */
package analytics;

import app.automation8.AutomationEntryRule;
import app.automation8.AutomationRule2;
import app.resources.HomeStrings;
import app.schedule2.Schedule;
import app.schedule2.ScheduleTime;
import app.schedule2.TimeReference;
import automation.rules.ConditionGroup;
import automation.rules.ConditionNode;
import automation.rules.DeviceItem;
import automation.rules.Operator;
import automation.rules.StateValue;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.WaterDetectorState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class RuleEditor {

    public RuleEditor(HomeStrings dayProvider) {
        this.dayProvider = dayProvider;
    }

    /**
     * Source of the weekday names that createTimeState puts on a new schedule.
     */
    private HomeStrings dayProvider;

    private boolean hasHomeState(automation.rules.AutomationRule2 rule) {
        return rule.getState() != null;
    }

    /**
     * Only the first node that holds a home state is touched, and that node stays if it still has
     * schedules or device items.
     */
    private void removeHomeState(ConditionGroup group) {
        ConditionNode ruleNode = findHomeStateRule(group);
        if (ruleNode != null) {
            automation.rules.AutomationRule2 rule = ruleNode.getRule();
            rule.setState(null);
            rule.getTags().remove("home_state_id");
            if (!isActive(rule)) {
                group.getConditions().remove(ruleNode);
            }
        }
    }

    private void removeStateCondition(Schedule item, ConditionGroup group) {
        ConditionNode ruleNode = findStateRule(item.getName(), group);
        if (ruleNode != null) {
            automation.rules.AutomationRule2 rule = ruleNode.getRule();
            // List.remove drops the first schedule equal to item, and the tag is removed by that
            // schedule's name.
            rule.getActions().remove(item);
            rule.getTags().remove(item.getName());
            if (!isActive(rule)) {
                group.getConditions().remove(ruleNode);
            }
        }
    }

    /**
     * Removes every item whose uuid equals deviceId, ignoring case, not only the first.
     */
    private void removeActionByName(List<DeviceItem> items, String deviceId) {
        Iterator<DeviceItem> itemIterator = items.iterator();
        while (itemIterator.hasNext()) {
            DeviceItem it = itemIterator.next();
           if (it.getUuid().equalsIgnoreCase(deviceId)) {
               itemIterator.remove();
           }
        }
    }

    private void removeAction(DeviceItem item, ConditionGroup group) {
        ConditionNode ruleNode = findActionRule(item.getUuid(), group);
        if (ruleNode != null) {
            automation.rules.AutomationRule2 rule = ruleNode.getRule();
            String uuid = item.getUuid();
            removeActionByName(rule.getDevices(), uuid);
            rule.getTags().remove(uuid);
            if (!isActive(rule)) {
                group.getConditions().remove(ruleNode);
            }
        }
    }

    /**
     * Copies only the state onto every device in the node whose uuid matches, ignoring case; all
     * other fields are left unchanged.
     */
    private void replaceAction(DeviceItem item, ConditionNode ruleNode) {
        List<DeviceItem> devices = ruleNode.getRule().getDevices();
        for (DeviceItem device : devices) {
            if (device.getUuid().equalsIgnoreCase(item.getUuid())) {
                device.setState(item.getState());
            }
        }
    }

    /**
     * A null schedule list and an empty one both count as none.
     */
    private boolean hasStates(automation.rules.AutomationRule2 rule) {
        List<Schedule> conditions = rule.getActions();
        return conditions != null && !conditions.isEmpty();
    }

    private boolean hasActions(automation.rules.AutomationRule2 rule) {
        List<DeviceItem> actions = rule.getDevices();
        return actions != null && !actions.isEmpty();
    }

    private void addHomeState(StateValue newState, ConditionGroup rules) {
        // The random UUID set as the node name is what findRuleById later matches; the inner rule
        // is given the same name.
        ConditionNode node = new ConditionNode();
        node.setName(UUID.randomUUID().toString());
        node.setOperator(Operator.OR);

        automation.rules.AutomationRule2 rule = new automation.rules.AutomationRule2();
        rule.setName(node.getName());
        rule.setState(newState);
        rule.addTag("home_state_id");

        node.setRule(rule);
        rules.addCondition(node);
    }

    private void addStateCondition(Schedule newItem, ConditionGroup rules) {
        ConditionNode node = new ConditionNode();
        node.setName(UUID.randomUUID().toString());
        node.setOperator(Operator.OR);

        automation.rules.AutomationRule2 rule = new automation.rules.AutomationRule2();
        rule.setName(node.getName());
        rule.addAction(newItem);
        rule.addTag(newItem.getName());

        node.setRule(rule);
        rules.addCondition(node);
    }

    private void addAction(DeviceItem newItem, ConditionGroup group) {
        ConditionNode node = new ConditionNode();
        node.setName(UUID.randomUUID().toString());
        node.setOperator(Operator.OR);

        automation.rules.AutomationRule2 rule = new automation.rules.AutomationRule2();
        rule.setName(node.getName());
        rule.addDevice(newItem);
        rule.addTag(newItem.getUuid());

        node.setRule(rule);
        group.addCondition(node);
    }

    /**
     * Creates and attaches an empty group on first use, so every caller works on a non-null group
     * that the entry rule already holds.
     */
    private ConditionGroup getRuleSet(AutomationRule2 automation) {
        AutomationEntryRule entry = automation.getEntryRule();
        ConditionGroup group = entry.getTriggerEntryExpression();
        if (group == null) {
            group = new ConditionGroup();
            entry.setTriggerEntryExpression(group);
        }
        return group;
    }

    private ConditionNode findHomeStateRule(ConditionGroup rules) {
        List<ConditionNode> ruleSet = rules.getConditions();
        ConditionNode result = null;
        // Returns the first node whose inner rule has a non-null state, whether that state is
        // enabled or not.
        for (ConditionNode node : ruleSet) {
            if (node.getRule().getState() != null) {
                result = node;
                break;
            }
        }
        return result;
    }

    private ConditionNode findStateRule(String name, ConditionGroup rules) {
        List<ConditionNode> ruleSet = rules.getConditions();
        ConditionNode result = null;
        for (ConditionNode node : ruleSet) {
            List<Schedule> actions = node.getRule().getActions();
            for (Schedule action : actions) {
                if (action.getName().equalsIgnoreCase(name)) {
                    result = node;
                    // This break leaves only the inner loop; the check below stops the outer loop
                    // as soon as a node has matched.
                    break;
                }
            }
            if (result != null) {
                break;
            }
        }
        return result;
    }

    private ConditionNode findActionRule(String name, ConditionGroup rules) {
        List<ConditionNode> ruleSet = rules.getConditions();
        ConditionNode result = null;
        for (ConditionNode node : ruleSet) {
            List<DeviceItem> actions = node.getRule().getDevices();
            for (DeviceItem action : actions) {
                if (action.getUuid().equalsIgnoreCase(name)) {
                    result = node;
                    break;
                }
            }
            if (result != null) {
                break;
            }
        }
        return result;
    }

    /**
     * An inner rule keeps its node in the group only while at least one of these three checks
     * holds.
     */
    public boolean isActive(automation.rules.AutomationRule2 rule) {
        return hasStates(rule) || hasHomeState(rule) || hasActions(rule);
    }

    public boolean isRangeState(String state) {
        // Only these two exact texts count as range states.
        return "in_range".equals(state) || "outside_range".equals(state);
    }

    public boolean isSingleCondition(ConditionGroup currentSelection) {
        List<ConditionNode> selection = currentSelection.getConditions();
        int len = selection.size();
        boolean result = false;
        // More than one node is never a single condition; with exactly one node, its entries are
        // counted. Callers must pass at least one node, because an empty list reaches get(0) and
        // throws. For example, one node with an enabled home state and one schedule counts 2, so
        // the result is false.
        if (len > 1) {
            return result;
        }
        automation.rules.AutomationRule2 top = selection.get(0).getRule();
        int count = countConditions(top.getState(), top.getActions(), top.getDevices());
        return count == 1;
    }

    public void setHomeState(StateValue newState, AutomationRule2 automation) {
        ConditionGroup rules;
        ConditionNode ruleNode;
        AutomationEntryRule entry = automation.getEntryRule();
        rules = getRuleSet(automation);
        ruleNode = findHomeStateRule(rules);
        // An existing home-state node gets the new state in place; otherwise a new node is added
        // to the group that getRuleSet has just ensured exists.
        if (ruleNode != null) {
            automation.rules.AutomationRule2 rule = ruleNode.getRule();
            rule.setState(newState);
            rule.addTag("home_state_id");
        } else {
            addHomeState(newState, entry.getTriggerEntryExpression());
        }
        entry.refreshHomeState();
    }

    public void setStateCondition(Schedule newItem, AutomationRule2 automation) {
        ConditionGroup rules = getRuleSet(automation);
        ConditionNode ruleNode = findStateRule(newItem.getName(), rules);
        // Every schedule in that node with the same name, ignoring case, is re-enabled and takes
        // the new days, start, end and description, while its name stays.
        if (ruleNode != null) {
            List<Schedule> actions = ruleNode.getRule().getActions();
            for (Schedule action : actions) {
                if (action.getName().equalsIgnoreCase(newItem.getName())) {
                    action.setEnabled(true);
                    action.setDays(newItem.getDays());
                    action.setStart(newItem.getStart());
                    action.setEnd(newItem.getEnd());
                    action.setDescription(newItem.getDescription());
                }
            }
        } else {
            addStateCondition(newItem, rules);
        }
    }

    public void setAction(String itemUuid, AutomationRule2 automation, DeviceItem newItem) {
        ConditionGroup rules = getRuleSet(automation);
        // The node is found by itemUuid, while replaceAction matches entries by newItem's own
        // uuid.
        ConditionNode ruleNode = findActionRule(itemUuid, rules);
        if (ruleNode != null) {
            replaceAction(newItem, ruleNode);
        } else {
            addAction(newItem, rules);
        }
    }

    /**
     * False for a null group, a null condition list or an empty one.
     */
    public boolean hasRules(ConditionGroup rules) {
        return rules != null && rules.getConditions() != null && !rules.getConditions().isEmpty();
    }

    public float toPercent(float value) {
        // Rescales 0 to 255 onto 0 to 100 and rounds: 128 gives 128 * 100 / 255 = 50.2, returned
        // as 50.0, and 255 gives 100.0.
        return Math.round(value * 100.0F / 255.0F);
    }

    public Schedule createTimeState() {
        Calendar currentTime = Calendar.getInstance();
        Calendar inOneHour = Calendar.getInstance();
        // Calendar is lenient by default, so at 23:30 hour 24 rolls over to 00:30 on the next day.
        inOneHour.set(Calendar.HOUR_OF_DAY, currentTime.get(Calendar.HOUR_OF_DAY) + 1);
        ScheduleTime start = new ScheduleTime(TimeReference.TIME, currentTime, 3 * 60);
        ScheduleTime end = new ScheduleTime(TimeReference.TIME, inOneHour, 3 * 60);

        List<String> weekdays = new ArrayList<>();
        // The new schedule covers every weekday name the provider returns, under a name made
        // unique by a random UUID.
        String[] daysOfWeek = this.dayProvider.getWeekdayNames();
        Collections.addAll(weekdays, daysOfWeek);

        return new Schedule("time_state_" + UUID.randomUUID(), "time_state_frame", start, end, weekdays);
    }

    public ConditionNode findRuleById(String itemUuid, List<ConditionNode> selection) {
        ConditionNode editNode = null;
        for (ConditionNode editItem : selection) {
            // Compares node names, which the add methods set to random UUIDs, ignoring case.
            if (editItem.getName().equalsIgnoreCase(itemUuid)) {
                editNode = editItem;
                break;
            }
        }
        return editNode;
    }

    public StateValue getHomeState(ConditionNode node) {
        return node.getRule().getState();
    }

    public String getStateText(DeviceModel device) {
        DeviceType type = device.getType();
        String realType;
        if (DeviceType.CAMERA == type) {
            Camera camera = (Camera) device;
            // A proxied camera maps to camera_device_smart or camera_device_no_recording by its
            // second flag, and any other camera maps to camera_device_normal. A water detector
            // with more than two values maps to water_moisture.
            if (camera.isProxied()) {
                realType = !camera.isNotNetatmo() ? "camera_device_no_recording" : "camera_device_smart";
            } else {
                realType = "camera_device_normal";
            }
        } else if (DeviceType.WATER_DETECTOR == type) {
            WaterDetectorState detectorState = (WaterDetectorState) device;
            if (detectorState.getValues().length > 2) {
                realType = "water_moisture";
            } else {
                realType = type.getText();
            }
        } else {
            realType = type.getText();
        }
        return realType;
    }

    public int countConditions(
            StateValue state,
            List<Schedule> schedule,
            List<DeviceItem> actions) {
        int number = 0;
        // A home state counts once and only when enabled, and each schedule and each device item
        // counts one. A disabled state, two schedules and one device give 3.
        if (state != null && state.isEnabled()) {
            ++number;
        }
        if (schedule != null && !schedule.isEmpty()) {
            number += schedule.size();
        }
        if (actions != null && !actions.isEmpty()) {
            number += actions.size();
        }
        return number;
    }

    public String getFormat(String deviceType) {
        String format = "%.0f";
        // Temperature, the hot-water sensor and the three rain sensor types get one decimal; every
        // other type gets none.
        if (deviceType.equals(DeviceType.TEMPERATURE.getText())) {
            format = "%.1f";
        } else if (deviceType.equals(DeviceType.JUNKERS_HOT_WATER_SENSOR.getText())) {
            format = "%.1f";
        } else if (deviceType.equals(DeviceType.RAIN_SENSOR.getText()) ||
                deviceType.equals(DeviceType.RAIN_SENSOR_24HOURS.getText()) ||
                deviceType.equals(DeviceType.RAIN_SENSOR_CURRENT.getText())) {
            format = "%.1f";
        }

        return format;
    }

    public String getFormatFor(String state, float value) {
        String deviceType = state;
        float stateValue = value;

        String format = getFormat(deviceType);
        // Lux values from 100 up to but not including 1000 are shown whole, and all others get one
        // decimal: 50 gives %.1f, 500 gives %.0f and 1500 gives %.1f.
        if (DeviceType.LUX_SENSOR.getText().equals(deviceType)) {
            if (stateValue >= 100 && stateValue < 1000) {
                format = "%.0f";
            } else {
                format = "%.1f";
            }
        }
        return format;
    }

    public Schedule findStateCondition(String stateId, AutomationRule2 automation) {
        AutomationEntryRule entry = automation.getEntryRule();
        // Searches the entry rule's own times list, not the trigger expression that findStateIn
        // walks.
        List<Schedule> scheduleHolders = entry.getTimes();
        Schedule holder = null;
        for (Schedule s : scheduleHolders) {
            if (s.getName().equalsIgnoreCase(stateId)) {
                holder = s;
                break;
            }
        }
        return holder;
    }

    /**
     * Looks only inside this one node's schedules and matches names ignoring case.
     */
    public Schedule findStateIn(String stateId, ConditionNode node) {
        List<Schedule> items = node.getRule().getActions();
        Schedule result = null;
        for (Schedule state : items) {
            String id = state.getName();
            if (id.equalsIgnoreCase(stateId)) {
                result = state;
                break;
            }
        }
        return result;
    }

    public DeviceItem findActionByName(String actionUuid, List<DeviceItem> actions) {
        DeviceItem result = null;
        for (DeviceItem clz : actions) {
            // Exact, case-sensitive uuid match, unlike the ignore-case matches elsewhere in this
            // class.
            if (clz.getUuid().equals(actionUuid)) {
                result = clz;
                break;
            }
        }
        return result;
    }

    public int combineOperators(Operator first, Operator second) {
        Operator and = Operator.AND;
        // Returns 2 when either operator is AND and 1 otherwise, so OR with OR gives 1.
        if (first == and) {
            return 2;
        }
        return second != and ? 1 : 2;
    }

    public DeviceItem findActionIn(String actionId, ConditionNode ruleNode) {
        List<DeviceItem> actions = ruleNode.getRule().getDevices();
        DeviceItem holder = null;
        for (DeviceItem action : actions) {
            if (action.getUuid().equalsIgnoreCase(actionId)) {
                holder = action;
                break;
            }
        }
        return holder;
    }

    public void updateHomeState(StateValue state, boolean isEnabled, AutomationRule2 automation) {
        ConditionGroup rules = getRuleSet(automation);
        if (isEnabled) {
            // Enabling adds a new node without looking for an existing one, unlike setHomeState;
            // disabling clears only the first home-state node.
            addHomeState(state, rules);
            AutomationEntryRule entry = automation.getEntryRule();
            entry.refreshHomeState();
        } else {
            removeHomeState(rules);
            automation.getEntryRule().refreshHomeState();
        }
    }

    public void updateStateCondition(Schedule ruleNode, boolean isSelected, AutomationRule2 automation) {
        ConditionGroup rules = getRuleSet(automation);
        if (isSelected) {
            // Selecting adds a fresh node even when a schedule of that name is already present;
            // refreshTimes runs in both cases.
            addStateCondition(ruleNode, rules);
        } else {
            removeStateCondition(ruleNode, rules);
        }
        AutomationEntryRule entry = automation.getEntryRule();
        entry.refreshTimes();
    }

    public void updateAction(DeviceItem ruleNode, boolean isSelected, AutomationRule2 automation) {
        ConditionGroup rules = getRuleSet(automation);
        if (isSelected) {
            // Adds or removes by the item's uuid; refreshTriggers then runs in both cases.
            addAction(ruleNode, rules);
        } else {
            removeAction(ruleNode, rules);
        }
        AutomationEntryRule entry = automation.getEntryRule();

        entry.refreshTriggers();
    }
}
