/*
 * Converts a local automation rule into the remote Automation bean, which holds an entry rule and
 * an exit rule. toAutomation refreshes the entry rule and splits a single trigger node into one
 * node per device, home state and schedule. It then builds the entry from the entry rule's
 * condition group and actions, and the exit from the negated entry conditions plus the base rule's
 * actions. Device conditions and device values go to the first injected converter that accepts
 * them, with empty beans as the fallback, and custom actions come from the injected action
 * mappers. Any exception is logged and turns the result into null.
 */
package app.automation9;

import app.resources.HomeStrings;

import analytics.RuleEditor;

import app.automation.expression.ExpressionConverter;
import app.automation8.AutomationEntryRule;
import app.automation8.AutomationBaseRule;
import app.automation8.AutomationRule2;
import app.command.Command;
import app.device.item.ItemDevice;
import app.device.support.DeviceConverter;
import app.heating.data.HeatingProfile2;
import app.schedule2.Schedule;
import app.schedule2.ScheduleTime;
import app.schedule2.TimeReference;

import automation.rules.ConditionGroup;
import automation.rules.ConditionNode;
import automation.rules.DeviceItem;
import automation.rules.Operator;
import automation.rules.StateValue;

import deviceactions.DeviceActionMapper2;

import de.meldalio.smarthome.android.data.remotecontrol.Actionable;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.networking.client.beans.AbsoluteTimePoint;
import de.meldalio.smarthomeb2c.networking.client.beans.Action;
import de.meldalio.smarthomeb2c.networking.client.beans.Automation;
import de.meldalio.smarthomeb2c.networking.client.beans.AutomationRule;
import de.meldalio.smarthomeb2c.networking.client.beans.BooleanExpression;
import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;
import de.meldalio.smarthomeb2c.networking.client.beans.DeviceAction;
import de.meldalio.smarthomeb2c.networking.client.beans.Expression;
import de.meldalio.smarthomeb2c.networking.client.beans.HeatingAction;
import de.meldalio.smarthomeb2c.networking.client.beans.HomeStateExpression;
import de.meldalio.smarthomeb2c.networking.client.beans.PushAction;
import de.meldalio.smarthomeb2c.networking.client.beans.SceneAction;
import de.meldalio.smarthomeb2c.networking.client.beans.SolarTimePoint;
import de.meldalio.smarthomeb2c.networking.client.beans.TemporalExpression;
import de.meldalio.smarthomeb2c.networking.client.beans.TimePoint;

import remotecontrol.settings.EndpointConfig;
import remotecontrol.settings.NamedToggle;
import remotecontrol.settings.TimedAction;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * AutomationMapper2 class is responsible for mapping local automation rules to their remote
 * representation. It contains methods to convert rules, actions, expressions, and other related
 * components.
 *
 * Device specific expressions, values and actions are delegated to the injected mappers.
 */
public class AutomationMapper2 {

    /**
     * Supplies the localized weekday names whose array positions become the day indexes of
     * temporal expressions.
     */
    private final HomeStrings context;
    /**
     * Reports how many conditions a node holds and whether a group has rules or a single
     * condition; those answers choose between flat and nested expressions.
     */
    private final RuleEditor converter;
    private final BooleanOperatorMapper operatorMapper;
    /**
     * Searched in iteration order; the first converter whose supports check accepts a device item
     * produces its state expression.
     */
    private final Set<ExpressionConverter<DeviceItem, ? extends Expression>> expressionMappers;
    /**
     * Used only for devices that are not Actionable; the first converter supporting the device
     * type writes the constant value.
     */
    private final Set<DeviceConverter<? extends DeviceModel>> deviceValueMappers;
    /**
     * Each actor is offered to these mappers, and the first non-null result is added alongside the
     * actor's plain device action.
     */
    private final Set<DeviceActionMapper2> actionMappers;
    private static final Logger logger = LoggerFactory.getLogger(AutomationMapper2.class);

    /**
     * Package-private; AutomationMapperFactory.newInstance builds it with the injected
     * collaborators.
     */
    AutomationMapper2(HomeStrings context,
                      RuleEditor converter,
                      BooleanOperatorMapper operatorMapper,
                      Set<ExpressionConverter<DeviceItem, ? extends Expression>> expressionMappers,
                      Set<DeviceConverter<? extends DeviceModel>> deviceValueMappers,
                      Set<DeviceActionMapper2> actionMappers) {
        this.context = context;
        this.converter = converter;
        this.operatorMapper = operatorMapper;
        this.expressionMappers = expressionMappers;
        this.deviceValueMappers = deviceValueMappers;
        this.actionMappers = actionMappers;
    }

    /**
     * Builds the exit trigger by wrapping every entry trigger, schedule and enabled home state in
     * its own NOT, joined by OR when there is more than one, so the result is true once any entry
     * condition no longer holds. For example, one device trigger and one schedule give
     * OR(NOT(device), NOT(time)), while a lone device trigger gives just NOT(device).
     */
    private Expression buildExitCondition(AutomationEntryRule ruleEntry) {
        BooleanExpression entryExpression = new BooleanExpression();
        entryExpression.setExpressionType("booleanExpression");
        for (DeviceItem deviceItem : ruleEntry.getTriggers()) {
            BooleanExpression outerExpression = new BooleanExpression();
            outerExpression.setExpressionType("booleanExpression");
            outerExpression.setBooleanOperator(BooleanExpression.BooleanOperatorEnum.NOT);
            Expression expression = mapStateExpression(deviceItem);
            outerExpression.addOperand(expression);
            entryExpression.addOperand(outerExpression);
        }
        for (Schedule schedules : ruleEntry.getTimes()) {
            BooleanExpression outerExpression = new BooleanExpression();
            outerExpression.setExpressionType("booleanExpression");
            outerExpression.setBooleanOperator(BooleanExpression.BooleanOperatorEnum.NOT);
            Expression expression = toTemporalExpression(schedules);
            outerExpression.addOperand(expression);
            entryExpression.addOperand(outerExpression);
        }
        if (ruleEntry.getHomeState() != null && ruleEntry.getHomeState().isEnabled()) {
            BooleanExpression outerExpression = new BooleanExpression();
            outerExpression.setExpressionType("booleanExpression");
            outerExpression.setBooleanOperator(BooleanExpression.BooleanOperatorEnum.NOT);
            Expression expression = toHomeStateExpression(ruleEntry.getHomeState());
            outerExpression.addOperand(expression);
            entryExpression.addOperand(outerExpression);
        }

        // The outer expression only gets an operator when it has several operands; otherwise its
        // single NOT child is returned directly instead of a one-operand OR.
        if (entryExpression.getOperands().size() > 1) {
            entryExpression.setBooleanOperator(BooleanExpression.BooleanOperatorEnum.OR);
            return entryExpression;
        } else {
            return entryExpression.getOperands().get(0);
        }
    }

    /**
     * Returns the expression from the first supporting converter; when none supports the item, an
     * empty Expression comes back rather than null.
     */
    private Expression mapStateExpression(DeviceItem component) {
        for (ExpressionConverter<DeviceItem, ? extends Expression> mapper : expressionMappers) {
            if (mapper.supports(component)) {
                return mapper.convert(component);
            }
        }
        return new Expression();
    }

    /**
     * Builds a device action from the model's uuid and type text, with the value resolved by
     * toConstValue.
     */
    private DeviceAction mapDeviceAction(DeviceModel device) {
        DeviceAction deviceAction = new DeviceAction();
        deviceAction.setActionType("deviceAction");
        deviceAction.setDeviceId(device.getUuid());
        deviceAction.setDeviceType(device.getType().getText());
        deviceAction.setConstValue(toConstValue(device));
        return deviceAction;
    }

    /**
     * For an item device, the attached command supplies both the target device id and the string
     * value; the item's own uuid is not used.
     */
    private DeviceAction mapSceneDeviceAction(ItemDevice itemDevice) {
        Command command = itemDevice.getAction();
        DeviceAction deviceAction = new DeviceAction();
        deviceAction.setDeviceType(itemDevice.getType().getText());
        deviceAction.setActionType("deviceAction");
        // Without a command, only the type and action type are filled and the id and value stay
        // unset.
        if (command != null) {
            ConstValue constValue = new ConstValue();
            constValue.setStringValue(command.getValue());
            deviceAction.setConstValue(constValue);
            deviceAction.setDeviceId(command.getId());
        }
        return deviceAction;
    }

    /**
     * Picks exactly one condition by priority: an enabled home state first, then the first
     * trigger, then the first schedule. A node with two triggers and a schedule therefore maps to
     * the first trigger alone, and with nothing usable an empty Expression is returned.
     */
    private Expression mapFirstCondition(StateValue homeState, List<Schedule> times, List<DeviceItem> triggers) {
        Expression expression;
        expression = new Expression();
        if (homeState != null && homeState.isEnabled()) {
            expression = toHomeStateExpression(homeState);
        } else if (triggers != null && !triggers.isEmpty()) {
            expression = mapStateExpression(triggers.get(0));
        } else if (times != null && !times.isEmpty()) {
            expression = toTemporalExpression(times.get(0));
        }
        return expression;
    }

    /**
     * Wraps a value into a condition node: the factory builds the rule payload, the node and its
     * rule share the same name key, and the tag records which device, state or schedule the node
     * came from.
     */
    private <T> ConditionNode createStep(T value, Operator operator, String key, String uuid, AutomationMapper2.Factory<T> factory) {

        ConditionNode step = new ConditionNode();
        step.setName(key);
        step.setOperator(operator);
        automation.rules.AutomationRule2 rule = factory.create(value);
        rule.setName(key);
        rule.addTag(uuid);
        step.setRule(rule);
        return step;
    }

    /**
     * Rule payload holding a single device item, read back later through getDevices.
     */
    private static automation.rules.AutomationRule2 createFieldValue(DeviceItem deviceItem) {
        automation.rules.AutomationRule2 rule = new automation.rules.AutomationRule2();
        rule.addDevice(deviceItem);
        return rule;
    }

    /**
     * Rule payload holding only the home state, read back later through getState.
     */
    private static automation.rules.AutomationRule2 createHomeStateValue(StateValue state) {
        automation.rules.AutomationRule2 rule = new automation.rules.AutomationRule2();
        rule.setState(state);
        return rule;
    }

    /**
     * Stores the schedule in the rule's action list, which collectConditions and mapFirstCondition
     * later read back as the node's schedules.
     */
    private static automation.rules.AutomationRule2 createTimeValue(Schedule schedule, Schedule timeRange) {
        automation.rules.AutomationRule2 rule = new automation.rules.AutomationRule2();
        rule.addAction(schedule);
        return rule;
    }

    /**
     * Copies the actionable value into the matching typed slot of the constant value. A null
     * action leaves it untouched, and any type other than String, Boolean, Integer or BigDecimal
     * is sent as its toString text.
     */
    private void fillConstValue(Actionable deviceModel, ConstValue constValue) {
        Object action = deviceModel.getAction();
        if (action == null) {
            return;
        }

        if (action instanceof String) {
            constValue.setStringValue((String) action);

        } else if (action instanceof Boolean) {
            constValue.setBooleanValue((Boolean) action);

        } else if (action instanceof Integer) {
            constValue.setIntegerValue((Integer) action);

        } else if (action instanceof BigDecimal) {
            constValue.setDoubleValue((BigDecimal) action);
        } else {
            constValue.setStringValue(action.toString());
        }
    }

    // splits the first condition node into one node per device, home state and schedule
    private ConditionGroup expandGroup(ConditionGroup group) {

        ConditionGroup newGroup = new ConditionGroup();
        // The caller only expands groups with exactly one node, so reading index 0 covers the
        // whole group.
        ConditionNode rule = group.getConditions().get(0);
        automation.rules.AutomationRule2 ruleData = rule.getRule();

        // The new group and each new node reuse the original node's operator, so the split keeps
        // the original way of combining conditions.
        newGroup.setOperator(rule.getOperator());

        for (DeviceItem component : ruleData.getDevices()) {
            // Each node gets a fresh random key as its name, so names stay distinct between nodes
            // even when tags repeat.
            String key = UUID.randomUUID().toString();
            ConditionNode step = createStep(component, rule.getOperator(), key, component.getUuid(), AutomationMapper2::createFieldValue);
            newGroup.addCondition(step);
        }

        // The home state node is added whenever a state exists, even a disabled one;
        // collectConditions and mapFirstCondition later skip a disabled state.
        if (ruleData.getState() != null) {
            String key = UUID.randomUUID().toString();
            ConditionNode step = createStep(ruleData.getState(), rule.getOperator(), key, "home_state_id", AutomationMapper2::createHomeStateValue);
            newGroup.addCondition(step);
        }

        for (Schedule schedule:
             ruleData.getActions()) {
            String key = UUID.randomUUID().toString();
            // The schedule's name serves as the node's tag.
            ConditionNode step = createStep(schedule, rule.getOperator(), key, schedule.getName(), s -> createTimeValue(schedule, s));
            newGroup.addCondition(step);
        }

        return newGroup;
    }

    /**
     * Maps every condition of one node in the order devices, enabled home state, schedules; null
     * or empty lists add nothing. A node with two devices and one schedule yields three
     * expressions.
     */
    private List<Expression> collectConditions(ConditionNode conditionNode) {

        List<Expression> expressions = new ArrayList<>();
        List<DeviceItem> items = conditionNode.getRule().getDevices();
        List<Schedule> schedules = conditionNode.getRule().getActions();

        if (items != null && !items.isEmpty()) {
            for (DeviceItem item : items) {
                expressions.add(mapStateExpression(item));
            }
        }

        StateValue stateValue = conditionNode.getRule().getState();
        if (stateValue != null && stateValue.isEnabled()) {
            expressions.add(toHomeStateExpression(stateValue));
        }

        if(schedules != null && !schedules.isEmpty()) {
            for (Schedule schedule : schedules) {
                expressions.add(toTemporalExpression(schedule));
            }
        }

        return expressions;
    }

    /**
     * Worked values: a stored 255 gives 75 minutes and "+0115", a stored 150 gives -30 and
     * "-0030", and a stored 180 gives "+0000".
     */
    private String formatUtcOffset(ScheduleTime time) {

        // the stored offset counts from 180 minutes
        int baseOffset = 180;
        int signChar;
        Integer hours;
        Integer minutes;
        int offset = time.getOffset() - baseOffset;
        // Zero counts as positive, so an offset equal to the base prints with a plus sign.
        if (offset < 0) {
            signChar = '-';
        } else {
            signChar = '+';
        }
        // Hours and minutes come from the absolute value, so only the leading character carries
        // the sign.
        hours = Math.abs(offset) / 60;
        minutes = Math.abs(offset) - (hours * 60);
        return String.format(Locale.ROOT, "%s%02d%02d", (char) signChar, hours, minutes);
    }

    private AbsoluteTimePoint toAbsoluteTimePoint(ScheduleTime time) {
        AbsoluteTimePoint timePoint = new AbsoluteTimePoint();
        timePoint.setTimePointType("absoluteTimePoint");
        // Formats the time of day as "HHmm" with ASCII digits, e.g. 07:05 becomes "0705".
        timePoint.setTime(new SimpleDateFormat("HHmm", Locale.ROOT).format(time.getTime().getTime()));
        return timePoint;
    }

    /**
     * Actionable models supply their own value; all others go to the first device value converter
     * supporting the type, and with no match the constant value stays empty.
     */
    private ConstValue toConstValue(DeviceModel deviceModel) {
        ConstValue constValue = new ConstValue();
        if (deviceModel instanceof Actionable) {
            fillConstValue((Actionable) deviceModel, constValue);
            return constValue;
        }
        for (DeviceConverter<? extends DeviceModel> converter : deviceValueMappers) {
            if (converter.supports(deviceModel.getType())) {
                ((DeviceConverter<DeviceModel>) converter).writeValue(constValue, deviceModel);
                // Stopping at the first match keeps a later converter from overwriting the written
                // value.
                break;
            }
        }
        return constValue;
    }

    /**
     * Gathers actions in a fixed order: one device action per actor, then custom actions, scenes,
     * the heating profile and the push message. An actor accepted by a custom mapper therefore
     * contributes two actions. The entry rule is passed in here as a base rule for the entry, and
     * the base rule for the exit.
     */
    private List<Action> collectActions(AutomationBaseRule ruleBase) {
        List<Action> actions = new ArrayList<>();
        for (DeviceModel deviceModel : ruleBase.getActors()) {
            actions.add(toDeviceAction(deviceModel));
        }
        for (DeviceModel deviceModel : ruleBase.getActors()) {
            Action customAction = toCustomAction(deviceModel);
            if (customAction != null) {
                actions.add(customAction);
            }
        }
        for (EndpointConfig actionScene : ruleBase.getScenes()) {
            actions.add(toSceneAction(actionScene));
        }
        HeatingProfile2 heatingProfile = ruleBase.getHeatingProfile();
        if (heatingProfile != null ) {
            actions.add(toHeatingAction(heatingProfile));
        }

        NamedToggle message = ruleBase.getMessage();
        // The push action is only added while the message toggle is set, and the message name
        // becomes the push text.
        if(message != null && message.getFlag()) {
            actions.add(toPushAction(message));
        }
        return actions;
    }

    /**
     * Builds one operand per condition node. Nodes the converter counts as holding several
     * conditions become nested expressions that combine all of them with the node's operator;
     * other nodes contribute the single condition chosen by mapFirstCondition. The group's
     * operator joins the operands.
     */
    private BooleanExpression toBooleanExpression(ConditionGroup group) {
        BooleanExpression expression = new BooleanExpression();
        expression.setExpressionType("booleanExpression");

        for (ConditionNode childConditionNode : group.getConditions()) {

            automation.rules.AutomationRule2 childRule = childConditionNode.getRule();
            StateValue state = childRule.getState();
            List<Schedule> times = childRule.getActions();
            List<DeviceItem> triggers = childRule.getDevices();
            int countConditions = converter.countConditions(state, times, triggers);
            if (countConditions > 1) {
                BooleanExpression childBooleanExpression = new BooleanExpression();
                childBooleanExpression.setOperands(collectConditions(childConditionNode));
                childBooleanExpression.setBooleanOperator(operatorMapper.toRemoteOperator(childConditionNode.getOperator()));
                expression.addOperand(childBooleanExpression);
            } else {
                Expression expr = mapFirstCondition(state, times, triggers);
                expression.addOperand(expr);
            }
        }
        expression.setBooleanOperator(operatorMapper.toRemoteOperator(group.getOperator()));
        return expression;
    }

    /**
     * Joins every schedule, trigger and enabled home state of the entry rule under OR, in that
     * order. These are read from the entry rule's own lists rather than from the condition group.
     */
    private Expression toOrExpression(AutomationEntryRule entryRule) {
        BooleanExpression expression = new BooleanExpression();
        expression.setExpressionType("booleanExpression");
        expression.setBooleanOperator(BooleanExpression.BooleanOperatorEnum.OR);

        for (Schedule schedules:
             entryRule.getTimes()) {
            expression.addOperand(toTemporalExpression(schedules));
        }

        for (DeviceItem child : entryRule.getTriggers()) {
            expression.addOperand(mapStateExpression(child));
        }

        if (entryRule.getHomeState() != null && entryRule.getHomeState().isEnabled()) {
            expression.addOperand(toHomeStateExpression(entryRule.getHomeState()));
        }
        return expression;
    }

    /**
     * Passes the raw duration number through without any unit conversion.
     */
    private Double toDouble(TimedAction timedAction) {
        return (double) timedAction.getDuration();
    }

    /**
     * Item devices take the command-based path; all other models use their uuid and a converted
     * value.
     */
    private DeviceAction toDeviceAction(DeviceModel deviceModel) {
        return deviceModel instanceof ItemDevice ? mapSceneDeviceAction((ItemDevice) deviceModel) : mapDeviceAction(deviceModel);
    }

    /**
     * The condition comes from the condition group and is null when the converter reports no
     * rules; the trigger comes from toTriggerCondition. Duration and delay are set only when their
     * toggles are enabled and otherwise stay unset.
     */
    private AutomationRule toAutomationRule(AutomationEntryRule ruleEntry) {
        AutomationRule rule = new AutomationRule();

        rule.setConditionExpression(toEntryCondition(ruleEntry));
        rule.setTriggerExpression(toTriggerCondition(ruleEntry));
        rule.setActions(collectActions(ruleEntry));
        TimedAction duration = ruleEntry.getDuration();
        TimedAction delay = ruleEntry.getDelay();
        if(duration!=null && duration.getEnabled()) {
            rule.setDuration(toDouble(duration));
        }
        if(delay!=null && delay.getEnabled()) {
            rule.setDelay(toDouble(delay));
        }
        return rule;
    }

    /**
     * The exit takes only the base rule's delay. Its trigger is the negation built by
     * buildExitCondition, and its condition is the NOT of the entry condition. Without an entry
     * rule, only the delay and actions are filled.
     */
    private AutomationRule toExitRule(AutomationEntryRule automationEntryRule, AutomationBaseRule automationBaseRule) {

        AutomationRule exitRule = new AutomationRule();
        if(automationBaseRule.getDelay() != null && automationBaseRule.getDelay().getEnabled()) {
            exitRule.setDelay(toDouble(automationBaseRule.getDelay()));
        }
        if (automationEntryRule != null) {
            exitRule.setTriggerExpression(buildExitCondition(automationEntryRule));
            exitRule.setConditionExpression(toNegatedEntryCondition(automationEntryRule));
        }

        exitRule.setActions(collectActions(automationBaseRule));
        logger.debug("exit actions: {}", exitRule.getActions().size());
        return exitRule;
    }

    private HeatingAction toHeatingAction(HeatingProfile2 heatingProfile) {
        HeatingAction action = new HeatingAction();
        action.setHeatingMode(heatingProfile.getId());
        return action;
    }

    /**
     * Only the exact value "home_state_at_home" maps to PRESENT; every other value maps to AWAY.
     */
    private HomeStateExpression toHomeStateExpression(StateValue state) {
        HomeStateExpression expr = new HomeStateExpression();
        expr.setExpressionType("homeStateExpression");
        expr.setHomeState(state.getValue().equals("home_state_at_home") ?
                HomeStateExpression.HomeStateEnum.PRESENT :
                HomeStateExpression.HomeStateEnum.AWAY);
        return expr;
    }

    private PushAction toPushAction(NamedToggle message) {
        PushAction action = new PushAction();
        action.setActionType("pushAction");
        action.setText(message.getName());
        return action;
    }


    /**
     * The address decides the action: "ON" in any letter case triggers on, and anything else
     * triggers off. The label serves as the scene id.
     */
    private SceneAction toSceneAction(EndpointConfig sceneConfig) {
        SceneAction sa = new SceneAction();
        SceneAction.ActionEnum act = sceneConfig.getAddress().equalsIgnoreCase("ON") ?
                SceneAction.ActionEnum.TRIGGERON :
                SceneAction.ActionEnum.TRIGGEROFF;

        sa.setSceneId(sceneConfig.getLabel());
        sa.setAction(act);
        return sa;
    }

    /**
     * Maps a single node through the same priority rules as mapFirstCondition.
     */
    private Expression toExpressionFromStep(ConditionNode step) {
        automation.rules.AutomationRule2 ruleData = step.getRule();
        return mapFirstCondition(ruleData.getState(), ruleData.getActions(), ruleData.getDevices());
    }

    /**
     * A SUNRISE reference maps to sunrise and any other reference reaching here maps to sunset;
     * toTimePoint sends only non-TIME references to this method.
     */
    private SolarTimePoint toSolarTimePoint(ScheduleTime time) {
        SolarTimePoint timePoint = new SolarTimePoint();
        timePoint.setTimePointType("solarTimePoint");
        timePoint.setTime(time.getType() == TimeReference.SUNRISE ?
                SolarTimePoint.TimeEnum.SUNRISE :
                SolarTimePoint.TimeEnum.SUNSET);
        timePoint.setOffset(formatUtcOffset(time));
        return timePoint;
    }

    /**
     * Returns the first non-null action from the mappers, or null so that collectActions skips the
     * actor.
     */
    private Action toCustomAction(DeviceModel deviceModel) {
        for (DeviceActionMapper2 actionMapper : actionMappers) {
            Action action = actionMapper.actionFor(deviceModel);
            if (action != null) {
                return action;
            }
        }
        return null;
    }

    /**
     * The end time is only sent for schedules described as "time_state_frame"; all others carry
     * just a start. Days become indexes into the localized weekday name array: if the schedule's
     * days match the names at positions 0 and 3, the days list is [0, 3].
     */
    private TemporalExpression toTemporalExpression(Schedule schedules) {
        TemporalExpression temporalExpression = new TemporalExpression();
        temporalExpression.setExpressionType("temporalExpression");
        temporalExpression.setFrom (toTimePoint(schedules.getStart()));
        if ( schedules.getDescription().equals("time_state_frame") ) {
            temporalExpression.setTo(toTimePoint(schedules.getEnd()));
        }
        List<Integer> repetition = new ArrayList<>();
        String[] localizedDays = context.getWeekdayNames();
        // The loop walks the weekday names, so output indexes come out ascending and each appears
        // at most once, even if the schedule lists a day twice.
        for (int i = 0; i < localizedDays.length; i++) {
            if (schedules.getDays().contains(localizedDays[i])) {
                repetition.add(i);
            }
        }
        temporalExpression.setDays(repetition);
        return temporalExpression;
    }

    private TimePoint toTimePoint(ScheduleTime t) {
        return t.getType() == TimeReference.TIME ? toAbsoluteTimePoint(t) : toSolarTimePoint(t);
    }

    /**
     * Returns null when the converter finds no rules in the group. A single condition maps
     * directly, and anything else becomes a boolean expression over all nodes.
     */
    private Expression toEntryCondition(AutomationEntryRule rule) {
        ConditionGroup expression = rule.getTriggerEntryExpression();
        if (converter.hasRules(expression)) {
            return converter.isSingleCondition(expression) ? toExpressionFromStep(expression.getConditions().get(0)) :
                    toBooleanExpression(expression);
        }
        return null;
    }

    /**
     * Wraps the entry condition in NOT for use as the exit rule's condition.
     */
    private Expression toNegatedEntryCondition(AutomationEntryRule entryRule) {
        BooleanExpression exprNot = new BooleanExpression();
        exprNot.setBooleanOperator(BooleanExpression.BooleanOperatorEnum.NOT);
        exprNot.setExpressionType("booleanExpression");
        exprNot.addOperand(toEntryCondition(entryRule));
        return exprNot;
    }

    /**
     * A single-condition group uses its first node's condition as the trigger; otherwise every
     * schedule, trigger and enabled home state of the entry rule becomes an OR trigger.
     */
    private Expression toTriggerCondition(AutomationEntryRule entryRule) {
        ConditionGroup group = entryRule.getTriggerEntryExpression();
        if (converter.isSingleCondition(group)) {
            return toExpressionFromStep(group.getConditions().get(0));
        } else {
            return toOrExpression(entryRule);
        }
    }

    public Automation toAutomation(AutomationRule2 ruleModel) {
        try {
            AutomationEntryRule ruleEntry = ruleModel.getEntryRule();
            AutomationBaseRule ruleBase = ruleModel.getBaseRule();
            // The refresh calls run first so that the entry rule's triggers, home state and times
            // are current before any mapping reads them.
            ruleEntry.refreshTriggers();
            ruleEntry.refreshHomeState();
            ruleEntry.refreshTimes();
            Automation automation = new Automation();
            automation.setAutomationId(ruleModel.getName());
            automation.setEnabled(ruleModel.isVisible());
            if (ruleModel.getDescription() != null && !ruleModel.getDescription().isEmpty()) {
                automation.setName(ruleModel.getDescription());
            }
            // Expansion replaces the one-node group before the entry and exit are built, so both
            // see one node per device, state and schedule.
            if (ruleEntry.getTriggerEntryExpression().getConditions().size() == 1) {
                ruleEntry.setTriggerEntryExpression(expandGroup(ruleEntry.getTriggerEntryExpression()));
            }

            automation.setEntry(toAutomationRule(ruleEntry));
            automation.setExit(toExitRule(ruleEntry, ruleBase));
            // The exit is marked as user-added only for ELSE rules.
            automation.setExitAddedByUser(ruleModel.getKind() == AutomationRule2.RuleType.ELSE);
            automation.setAutomationVersion(2);
            return automation;

        } catch (Exception e) {
            // Any failure, including missing parts of the rule model, is logged here, and the
            // method returns null, so callers must handle a null automation.
            logger.error("Error mapping Automation", e);
            return null;
        }
    }

    /**
     * Builds the rule payload for createStep from one value; createFieldValue,
     * createHomeStateValue and a schedule lambda provide the implementations.
     */
    protected interface Factory<T> {
        automation.rules.AutomationRule2 create(T t);
    }
}
