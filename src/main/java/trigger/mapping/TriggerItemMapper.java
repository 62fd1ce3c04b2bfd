/*
 * Flattens a condition group into list items: for each condition's rule it builds device trigger
 * items, enabled time items and at most one home-state item. Each item is tagged with the rule
 * name and both operators and gets its index in the rule's tag list as position. Items are sorted
 * per rule, not across the group, so the result keeps rule order with each rule's items sorted.
 * The wording position comes from RuleEditor.combineOperators over the group and condition
 * operators.
 */
package trigger.mapping;

import analytics.RuleEditor;
import app.items.DeviceItem;
import app.items.ListItem;
import app.schedule2.Schedule;
import automation.rules.AutomationRule2;
import automation.rules.ConditionGroup;
import automation.rules.ConditionNode;
import automation.rules.Operator;
import automation.rules.StateValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TriggerItemMapper {
    private RuleEditor strings;
    private HomeStateMapper2 homeStateMapper;
    private TriggerMapper triggerMapper;
    private TimeTriggerMapper timeMapper;

    public TriggerItemMapper(RuleEditor rule, HomeStateMapper2 homeState, TriggerMapper triggerMapper, TimeTriggerMapper timeMapper) {
        strings = rule;
        homeStateMapper = homeState;
        this.triggerMapper = triggerMapper;
        this.timeMapper = timeMapper;
    }

    /**
     * As called from collectItems, index receives the condition's operator and operator the
     * group's; target is set to the condition operator and source to the group operator.
     */
    private List<DeviceItem> createTimeItems(AutomationRule2 rule, Operator index, Operator operator) {
        List<Schedule> items = rule.getActions();
        String tag = rule.getName();
        List<String> mapping = rule.getTags();
        List<DeviceItem> result = new ArrayList<>();


        for (int position = 0; position < items.size(); position++) {
            Schedule schedule = items.get(position);
            // Disabled schedules are skipped, so the setActive call below always sets true.
            if (!schedule.isEnabled()) {
                continue;
            }
            DeviceItem item;
            int itemIndex = strings.combineOperators(operator, index);
            item = timeMapper.createItemAt(schedule, itemIndex);
            item.setActive(schedule.isEnabled());

            item.setTag(tag);
            item.setTarget(index);
            item.setSource(operator);
            // indexOf returns -1 when the schedule name is not among the rule's tags, and that -1
            // becomes the item's position.
            item.setPosition(mapping.indexOf(schedule.getName()));
            result.add(item);
        }
        return result;
    }

    private DeviceItem createHomeStateItem(AutomationRule2 rule, Operator index, Operator operator) {
        StateValue state = rule.getState();
        String tag = rule.getName();
        List<String> mapping = rule.getTags();
        DeviceItem item;
        int itemIndex = strings.combineOperators(operator, index);
        item = homeStateMapper.createHomeItemAt(state, itemIndex);

        item.setTag(tag);
        item.setTarget(index);
        item.setSource(operator);
        item.setPosition(mapping.indexOf("home_state_id"));
        return item;
    }

    private List<DeviceItem> createTriggerItems(AutomationRule2 rule, Operator index, Operator operator) {
        List<automation.rules.DeviceItem> items = rule.getDevices();
        String tag = rule.getName();
        List<String> mapping = rule.getTags();
        List<DeviceItem> result = new ArrayList<>();


        for (int position = 0; position < items.size(); position++) {
            automation.rules.DeviceItem deviceItem = items.get(position);
            DeviceItem item;

            // Device items are not filtered by any enabled flag, unlike schedules; TriggerMapper
            // applies the same combineOperators order itself.
            item = triggerMapper.buildItemAtPosition(index, operator, deviceItem);

            item.setTag(tag);
            item.setTarget(index);
            item.setSource(operator);
            item.setPosition(mapping.indexOf(deviceItem.getUuid()));
            result.add(item);
        }
        return result;
    }

    public List<ListItem> buildItems(ConditionGroup group) {
        List<ListItem> items = new ArrayList<>();

        // When RuleEditor reports no rules, the empty list is returned without reading the
        // conditions.
        if (strings.hasRules(group)) {

            for (ConditionNode condition : group.getConditions()) {
                AutomationRule2 rule = condition.getRule();
                items.addAll(collectItems(rule, condition.getOperator(), group.getOperator()));
            }
        }
        return items;
    }

    private List<DeviceItem> collectItems(AutomationRule2 rule, Operator operator, Operator target) {
        List<DeviceItem> items = new ArrayList<>();

        // A condition without a rule contributes an empty list.
        if (rule != null) {

            List<automation.rules.DeviceItem> devices = rule.getDevices();
            if (devices != null && !devices.isEmpty()) {
                items.addAll(createTriggerItems(rule, operator, target));
            }
            List<Schedule> actions = rule.getActions();
            if (actions != null && !actions.isEmpty()) {
                items.addAll(createTimeItems(rule, operator, target));
            }
            if (rule.getState() != null) {
                items.add(createHomeStateItem(rule, operator, target));
            }
        }
        // Uses DeviceItem's natural ordering; since each rule is sorted on its own, buildItems
        // concatenates separately sorted runs.
        Collections.sort(items);
        return items;
    }
}
