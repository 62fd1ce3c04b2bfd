/*
 * Converts a RecommendationAutomation and a DeviceSetRegistry into an Automation bean with an
 * entry rule and an exit rule, each holding a trigger expression, a condition expression and a
 * list of actions. The registry's device sets are keyed by lists of DeviceType, and they decide
 * which device ids each sensor trigger and each recommended action expand to. The injected
 * RecommendationController resolves those ids to DeviceModels. Timespans, home presence and
 * sensors become temporal, home-state and value expressions, which are combined into boolean
 * trees, or used bare when the triggers expand to exactly one item. When the entry has no delay,
 * the exit rule reuses the entry triggers in inverted and negated form.
 */
package automation.converter;

import app.command.FeatureQueries;

import recommendation.RecommendationController;
import recommendation.RecommendationComponentMapper;

import app.devices3.DeviceSetRegistry;

import app.device.item.ItemDevice;

import android.annotation.SuppressLint;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationAction;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationAutomation;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationDevice;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationPresence;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationRule;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationSensor;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationSensors;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationService;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationTimespan;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationTriggers;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.networking.client.beans.AbsoluteTimePoint;
import de.meldalio.smarthomeb2c.networking.client.beans.Action;
import de.meldalio.smarthomeb2c.networking.client.beans.Automation;
import de.meldalio.smarthomeb2c.networking.client.beans.AutomationRule;
import de.meldalio.smarthomeb2c.networking.client.beans.BooleanExpression;
import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;
import de.meldalio.smarthomeb2c.networking.client.beans.DeviceAction;
import de.meldalio.smarthomeb2c.networking.client.beans.Expression;
import de.meldalio.smarthomeb2c.networking.client.beans.HomeStateExpression;
import de.meldalio.smarthomeb2c.networking.client.beans.PushAction;
import de.meldalio.smarthomeb2c.networking.client.beans.SolarTimePoint;
import de.meldalio.smarthomeb2c.networking.client.beans.TemporalExpression;
import de.meldalio.smarthomeb2c.networking.client.beans.TimePoint;
import de.meldalio.smarthomeb2c.networking.client.beans.ValueExpression;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds no state besides its two final collaborators, and every builder creates new beans on each
 * call, so one instance can convert many recommendations.
 */
public class RecommendationConverter {
    private final static Logger LOG = LoggerFactory.getLogger(RecommendationConverter.class);

    /**
     * Resolves device ids to DeviceModel objects when building actions and value expressions, and
     * supplies the unique automation name in toAutomation.
     */
    private final RecommendationController deviceRepository;
    /**
     * Gives the device-type list that serves as the lookup key into the device sets for each
     * action, and translates push notification text.
     */
    private final RecommendationComponentMapper typeMapper;

    public RecommendationConverter(RecommendationController deviceRepository,RecommendationComponentMapper typeMapper) {
        this.deviceRepository = deviceRepository;
        this.typeMapper = typeMapper;
    }

    /**
     * Rewrites an "HH:mm" string in the compact "HHmm" form, e.g. "19:05" becomes "1905". Both
     * formats are built on every call with Locale.ROOT, so parsing and output do not depend on the
     * device's default locale and no formatter instance is shared between calls.
     */
    @SuppressLint("SimpleDateFormat")
    private AbsoluteTimePoint parseTimePoint(String timePointStr) {
        AbsoluteTimePoint timePoint = new AbsoluteTimePoint();
        timePoint.setTimePointType("absoluteTimePoint");
        DateFormat inFormat = new SimpleDateFormat("HH:mm", java.util.Locale.ROOT);
        DateFormat outFormat = new SimpleDateFormat("HHmm", java.util.Locale.ROOT);
        try {
            Date date = inFormat.parse(timePointStr);
            String dateStr = outFormat.format(date);
            timePoint.setTime(dateStr);
        } catch (ParseException e) {
            // On a parse failure the error is only logged, and the time point is still returned
            // with its type set but no time.
            LOG.error("cannot parse timepoint", e);
        }

        return timePoint;
    }

    /**
     * Expands each recommended action into device actions. The action's device-type list is looked
     * up as a key in the device sets, and every device id in the matching set is resolved. One
     * DeviceAction is added for each recommended device whose type string equals the resolved
     * device's type text. An action whose list is not a key adds nothing. A service, when present,
     * adds one push action after all device actions.
     */
    private List<Action> buildActions(RecommendationRule rule, Map<List<DeviceType>, Set<String>> deviceSets) {

        List<Action> actions = new ArrayList<>();
        if (rule.getActions() != null) {
            for (RecommendationAction action : rule.getActions()) {
                // Map.get compares keys with List equality, so the mapper's list must hold the
                // same elements in the same order as the registry's key.
                Set<String> deviceIds = deviceSets.get(this.typeMapper.getDeviceTypes(action));
                if (deviceIds != null) {
                    for (String deviceId : deviceIds) {
                        DeviceModel device = deviceRepository.getDevice(deviceId);
                        // only recommended devices whose type matches the device get an action
                        for (RecommendationDevice recDevice : action.getDevices()) {
                            if (device.getType().getText().equals(recDevice.getType())) {
                                actions.add(createDeviceAction(deviceId, recDevice));
                            }
                        }
                    }
                }
            }
        }
        if (rule.getService() != null) {
            actions.add(createPushAction(rule.getService()));
        }
        return actions;
    }

    /**
     * Builds the entry condition when there are several triggers, adding operands in this order:
     * timespans, then presence, then sensors via addSensorExpressions, which also sets the
     * operator from the sensors' condition type. The order matters because addSensorExpressions
     * flattens devices into this node only while it is still empty.
     */
    private BooleanExpression buildTriggerExpression(RecommendationTriggers triggers, Map<List<DeviceType>, Set<String>> deviceSets) {

        BooleanExpression booleanExpression = new BooleanExpression();
        booleanExpression.setExpressionType("booleanExpression");

        List<RecommendationTimespan> timespans = triggers.getTimespans();
        if (timespans != null) {
            for (RecommendationTimespan timespan : timespans) {
                booleanExpression.addOperand(createTemporalExpression(timespan));
            }
        }

        RecommendationPresence presence = triggers.getPresence();
        if (presence != null) {
            booleanExpression.addOperand(createHomeStateExpression(presence));
        }

        RecommendationSensors sensors = triggers.getSensors();
        if (sensors != null && sensors.getSensorsList() != null) {
            List<RecommendationSensor> sensorsList = sensors.getSensorsList();
            addSensorExpressions(deviceSets, booleanExpression, sensors, sensorsList);
        } else {
            // without sensors the trigger's condition type is used, OR by default
            booleanExpression.setBooleanOperator(toBooleanOperator(triggers.getConditionType()));
        }
        return booleanExpression;
    }

    /**
     * Joins every trigger with OR, so any single one fires the rule. It adds all timespans, the
     * presence state, and a separate value expression for every device in every set whose key
     * contains a sensor's type. Unlike addSensorExpressions, devices are never grouped and the
     * condition types are ignored. For example, two sensors that each match a set of two devices
     * add four operands.
     */
    private Expression buildAnyExpression(RecommendationTriggers triggers, Map<List<DeviceType>, Set<String>> deviceSets) {
        BooleanExpression booleanExpression = new BooleanExpression();
        booleanExpression.setExpressionType("booleanExpression");
        booleanExpression.setBooleanOperator(BooleanExpression.BooleanOperatorEnum.OR);

        // add triggers
        addTimespanExpressions(booleanExpression, triggers.getTimespans());
        RecommendationPresence presence = triggers.getPresence();
        if (presence != null) {
            Expression homePresenceExpression = createHomeStateExpression(presence);
            booleanExpression.addOperand(homePresenceExpression);
        }

        // create an entry for each device set
        RecommendationSensors sensors = triggers.getSensors();
        if (sensors != null && sensors.getSensorsList() != null) {
            for (RecommendationSensor sensor : sensors.getSensorsList()) {
                // get all device ids from set
                DeviceType sensorDeviceType = DeviceType.getEnumFromString(sensor.getType());
                // A sensor type may appear in several keys, and each matching set contributes all
                // its devices.
                for (List<DeviceType> deviceTypes : deviceSets.keySet()) {
                    if (deviceTypes.contains(sensorDeviceType)) {
                        Set<String> deviceIds = deviceSets.get(deviceTypes);
                        if (deviceIds != null) {
                            for (String deviceId : deviceIds) {
                                ValueExpression sensorValueExpression = createValueExpression(deviceId, sensor);
                                booleanExpression.addOperand(sensorValueExpression);
                            }
                        }
                    }
                }
            }
        }
        return booleanExpression;
    }

    /**
     * The type and constant value come straight from the recommended device; buildActions has
     * already checked that this type string matches the resolved device's type text.
     */
    private DeviceAction createDeviceAction(String deviceId, RecommendationDevice recDevice) {
        DeviceAction deviceAction = new DeviceAction();
        deviceAction.setActionType("deviceAction");
        deviceAction.setDeviceId(deviceId);
        deviceAction.setDeviceType(recDevice.getType());
        deviceAction.setConstValue(recDevice.getConstValue());
        return deviceAction;
    }

    /**
     * Both expressions come from the entry triggers: the condition from buildEntryExpression and
     * the trigger from buildExitExpression. With several triggers, the condition therefore follows
     * the configured condition types while the trigger fires on any one of them. Without triggers,
     * both stay unset, and a duration of zero or less is not stored. recommendation.getEntry()
     * must be non-null because its triggers are read directly.
     */
    private AutomationRule buildEntryRule(RecommendationAutomation recommendation, DeviceSetRegistry devices) {

        RecommendationRule entryRule = recommendation.getEntry();
        AutomationRule rule = new AutomationRule();

        RecommendationTriggers triggers = entryRule.getTriggers();
        Map<List<DeviceType>, Set<String>> deviceSets = devices.getDeviceSets();

        if (triggers != null) {
            rule.setConditionExpression(buildEntryExpression(triggers, deviceSets));
            rule.setTriggerExpression(buildExitExpression(triggers, deviceSets));
        }
        double duration = entryRule.getDuration();
        if (duration > 0) {
            rule.setDuration(duration);
        }
        rule.setActions(buildActions(entryRule, deviceSets));
        return rule;
    }

    /**
     * Returns an empty rule when either argument is null. The exit's delay and actions are copied
     * only when an exit is present. The expressions depend solely on the entry: if the entry delay
     * is exactly 0.0 and it has triggers, the trigger is the inverted entry triggers and the
     * condition is the negated entry condition; otherwise no expressions are set.
     */
    private AutomationRule buildExitRule(RecommendationAutomation recommendation, DeviceSetRegistry devices) {

        AutomationRule rule = new AutomationRule();
        if (recommendation == null) {
            return rule;
        }
        if (devices == null) {
            return rule;
        }

        RecommendationRule exit = recommendation.getExit();
        RecommendationRule entry = recommendation.getEntry();
        Map<List<DeviceType>, Set<String>> deviceSets = devices.getDeviceSets();

        if (exit != null) {
            // Only a positive exit delay is stored; zero or a negative value leaves the rule's
            // delay unset.
            double duration = exit.getDelay();
            if (duration > 0) {
                rule.setDelay(duration);
            }
            rule.setActions(buildActions(exit, deviceSets));
        }

        // without a delay in the entry, the exit expressions are built from the entry triggers
        if (entry != null && entry.getDelay() == 0.0 && entry.getTriggers() != null) {
            RecommendationTriggers triggers = entry.getTriggers();
            // the triggerExpression of the exit is the inverted expression of the entry:
            // e.g. entry: time > 19:00 => exit: time < 19:00
            Expression exitTriggerExpression = buildInvertedExpression(triggers, deviceSets);
            rule.setTriggerExpression(exitTriggerExpression);

            // the condition of the exit is the negated condition of the entry:
            // e.g. entry: presence at_home => exit: presence not at_home
            Expression entryTriggerExpression = buildNegatedExpression(triggers, deviceSets);
            rule.setConditionExpression(entryTriggerExpression);
        }
        return rule;
    }

    /**
     * Any presence value other than "home_state_at_home", including null, maps to AWAY.
     */
    private HomeStateExpression createHomeStateExpression(RecommendationPresence presence) {
        HomeStateExpression homePresenceExpression = new HomeStateExpression();
        homePresenceExpression.setExpressionType("homeStateExpression");
        homePresenceExpression.setHomeState("home_state_at_home".equals(presence.getValue()) ? HomeStateExpression.HomeStateEnum.PRESENT : HomeStateExpression.HomeStateEnum.AWAY);
        return homePresenceExpression;
    }

    /**
     * Item devices are tested through their finish-state feature. The expression's device id is
     * that feature's uid rather than the item device's own id, and the test checks for equality
     * with "ON".
     */
    private ValueExpression createItemDeviceExpression(ItemDevice itemDevice) {
        ValueExpression itemDeviceExpression = new ValueExpression();
        itemDeviceExpression.setDeviceType(DeviceType.ITEM_DEVICE.getText());
        itemDeviceExpression.setRelationalOperator(ValueExpression.RelationalOperatorEnum.EQ);
        itemDeviceExpression.setExpressionType("valueExpression");
        itemDeviceExpression.setDeviceId(itemDevice.getDevice().getFeatureUid(FeatureQueries.getFinishState()));
        // state
        ConstValue value = new ConstValue();
        value.setStringValue("ON");
        itemDeviceExpression.setConstValue(value);
        return itemDeviceExpression;
    }

    /**
     * The push text is the translated notification value, so service.getNotification() must be
     * non-null.
     */
    private PushAction createPushAction(RecommendationService service) {
        PushAction pushAction = new PushAction();

        pushAction.setActionType("pushAction");
        pushAction.setText(typeMapper.translate(service.getNotification().getValue()));
        return pushAction;
    }

    /**
     * Puts every device of one set under the sensor's own condition operator, so one sensor over a
     * multi-device set becomes a single operand of the parent expression.
     */
    private BooleanExpression createSensorGroupExpression(Set<String> deviceIds, RecommendationSensor sensor) {
        BooleanExpression sensorGroupExpression = new BooleanExpression();
        sensorGroupExpression.setExpressionType("booleanExpression");
        sensorGroupExpression.setBooleanOperator(sensor.getCondition());
        for (String id : deviceIds) {
            sensorGroupExpression.addOperand(createValueExpression(id, sensor));
        }
        return sensorGroupExpression;
    }

    /**
     * For each sensor and each device set whose key contains the sensor's type, adds operands in
     * one of three shapes. A single-device set adds one value expression. A multi-device set is
     * flattened into the parent only when the parent is still empty and there is exactly one
     * sensor. Any other multi-device set is added as a group. Example: one sensor over three
     * devices with no timespan or presence yields three direct operands, but with a timespan added
     * first the same devices become one group next to the temporal operand.
     */
    private void addSensorExpressions(Map<List<DeviceType>, Set<String>> deviceSets, BooleanExpression booleanExpression, RecommendationSensors sensors, List<RecommendationSensor> sensorsList) {
        for (RecommendationSensor sensor : sensorsList) {
            // get all device ids from set
            for (List<DeviceType> deviceTypes : deviceSets.keySet()) {
                DeviceType sensorDeviceType = DeviceType.getEnumFromString(sensor.getType());
                if (deviceTypes.contains(sensorDeviceType)) {
                    Set<String> deviceIds = deviceSets.get(deviceTypes);
                    if (deviceIds != null) {
                        //is it a single device?
                        if (deviceIds.size() == 1) {
                            ValueExpression sensorValueExpression = createValueExpression(deviceIds.iterator().next(), sensor);
                            booleanExpression.addOperand(sensorValueExpression);
                        } else if (booleanExpression.getOperands().isEmpty() && sensorsList.size() == 1) {
                            // nothing added yet and only one sensor selected but multiple devices => the devices go directly into the expression
                            for (String deviceId : deviceIds) {
                                ValueExpression sensorValueExpression = createValueExpression(deviceId, sensor);
                                booleanExpression.addOperand(sensorValueExpression);
                            }
                        } else {
                            // otherwise the devices of the set are added as a group expression
                            BooleanExpression sensorGroupExpression = createSensorGroupExpression(deviceIds, sensor);
                            booleanExpression.addOperand(sensorGroupExpression);
                        }
                    }
                }
                // This runs once per key, whether or not it matched, and writes the same value
                // each time. The parent's operator ends up as the sensors' condition type whenever
                // both the sensor list and the device sets are non-empty.
                booleanExpression.setBooleanOperator(sensors.getConditionType());
            }
        }
    }

    /**
     * Returns the one expression for triggers that hasSingleTrigger counted as exactly one item.
     * It checks presence first, then the first timespan, then the first sensor. It returns null
     * when none applies, e.g. when no device set matches the first sensor.
     */
    private Expression buildSingleExpression(RecommendationTriggers triggers, Map<List<DeviceType>, Set<String>> deviceSets) {

        RecommendationPresence presence = triggers.getPresence();
        if (presence != null) {
            Expression sensorValueExpression = createHomeStateExpression(presence);
            return sensorValueExpression;
        }
        List<RecommendationTimespan> timespans = triggers.getTimespans();
        if (timespans != null && !timespans.isEmpty()) {
            // Only the first timespan is used; an empty list falls through to the sensors.
            return createTemporalExpression(timespans.get(0));
        }
        RecommendationSensors sensors = triggers.getSensors();

        if (sensors != null && sensors.getSensorsList() != null) {
            List<RecommendationSensor> sensorsList = sensors.getSensorsList();
            RecommendationSensor sensor = sensorsList.get(0);
            // use the first device of the first matching device set
            for (List<DeviceType> deviceTypes : deviceSets.keySet()) {
                if (deviceTypes.contains(DeviceType.getEnumFromString(sensor.getType()))) {
                    Set<String> deviceIds = deviceSets.get(deviceTypes);
                    if (deviceIds != null) {
                        ValueExpression sensorValueExpression = createValueExpression(deviceIds.iterator().next(), sensor);
                        return sensorValueExpression;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Any trigger value other than "sunrise" maps to SUNSET. The delay is parsed as an integer and
     * written as a signed, zero-padded four-digit offset: "30" becomes "+0030" and "-15" becomes
     * "-0015", while a null delay gives "+0000". A non-numeric delay makes Integer.valueOf throw
     * NumberFormatException.
     */
    @SuppressLint("DefaultLocale")
    private SolarTimePoint createSolarTimePoint(String triggerValue, String delay) {
        SolarTimePoint solarTimePoint = new SolarTimePoint();
        solarTimePoint.setTimePointType("solarTimePoint");
        solarTimePoint.setTime("sunrise".equals(triggerValue) ? SolarTimePoint.TimeEnum.SUNRISE : SolarTimePoint.TimeEnum.SUNSET);
        solarTimePoint.setOffset(delay == null ? "+0000" : String.format("%+05d", Integer.valueOf(delay)));
        return solarTimePoint;
    }


    /**
     * Builds a from/to window in which each end may be a solar time or a clock time. The selected
     * day strings are converted to integers in the same order, e.g. ["1", "5"] becomes [1, 5].
     */
    private TemporalExpression createTemporalExpression(RecommendationTimespan timespan) {
        TemporalExpression expression = new TemporalExpression();
        expression.setExpressionType("temporalExpression");
        TimePoint startTimePoint = createTimePoint(timespan.getStartValue(), timespan.getStartDelay());
        TimePoint endTimePoint = createTimePoint(timespan.getEndValue(), timespan.getEndDelay());
        expression.setFrom(startTimePoint);
        expression.setTo(endTimePoint);

        // add week information to Temporal Expression
        List<String> selectedDays = timespan.getSelectedDays();
        List<Integer> days = new ArrayList<>();
        for (String day : selectedDays) {
            // Integer.valueOf throws NumberFormatException on a day string that is not a number.
            days.add(Integer.valueOf(day));
        }
        expression.setDays(days);

        return expression;
    }


    /**
     * Only the exact strings "sunrise" and "sunset" select a solar point; every other value goes
     * to the "HH:mm" parser.
     */
    private TimePoint createTimePoint(String triggerValue, String delay) {
        if ("sunrise".equals(triggerValue) || "sunset".equals(triggerValue)) {
            return createSolarTimePoint(triggerValue, delay);
        } else {
            return parseTimePoint(triggerValue);
        }
    }

    /**
     * Adds one temporal operand per timespan in list order; a null list adds nothing.
     */
    private void addTimespanExpressions(BooleanExpression booleanExpression, List<RecommendationTimespan> timespans) {
        if (timespans != null) {
            for (RecommendationTimespan timespan : timespans) {
                booleanExpression.addOperand(createTemporalExpression(timespan));
            }
        }
    }

    /**
     * Chooses the entry condition: a bare expression when the triggers expand to exactly one item,
     * otherwise the combined tree that uses the configured condition types.
     */
    private Expression buildEntryExpression(RecommendationTriggers triggers, Map<List<DeviceType>, Set<String>> deviceSets) {
        return hasSingleTrigger(triggers, deviceSets) ? buildSingleExpression(triggers, deviceSets) : buildTriggerExpression(triggers, deviceSets);
    }

    /**
     * Wraps the full entry condition in a NOT node, so the exit condition holds exactly when the
     * entry condition does not.
     */
    private Expression buildNegatedExpression(RecommendationTriggers triggers, Map<List<DeviceType>, Set<String>> deviceSets) {
        BooleanExpression notExpression = new BooleanExpression();
        notExpression.setBooleanOperator(BooleanExpression.BooleanOperatorEnum.NOT);
        notExpression.setExpressionType("booleanExpression");

        // negate the entry expression
        notExpression.addOperand(buildEntryExpression(triggers, deviceSets));
        return notExpression;
    }

    /**
     * Chooses the entry trigger: the same bare expression as the condition when there is a single
     * item, otherwise an OR over every timespan, the presence state and every sensor device.
     */
    private Expression buildExitExpression(RecommendationTriggers triggers, Map<List<DeviceType>, Set<String>> deviceSets) {
        if (hasSingleTrigger(triggers, deviceSets)) {
            return buildSingleExpression(triggers, deviceSets);
        } else {
            return buildAnyExpression(triggers, deviceSets);
        }
    }

    /**
     * Builds one NOT node per sensor, holding the first device of each set whose key contains the
     * sensor's type. It then adds one NOT per timespan and one for presence. A single resulting
     * operand is returned unwrapped, and two or more are joined with OR. Example: a 19:00 to 23:00
     * timespan plus presence at home gives OR(NOT(temporal), NOT(home state PRESENT)).
     */
    private Expression buildInvertedExpression(RecommendationTriggers triggers, Map<List<DeviceType>, Set<String>> deviceSets) {

        BooleanExpression booleanExpression = new BooleanExpression();
        booleanExpression.setExpressionType("booleanExpression");

        // invert all trigger and connect with OR operator
        RecommendationSensors sensors = triggers.getSensors();
        if (sensors != null && sensors.getSensorsList() != null) {
            for (RecommendationSensor sensor : sensors.getSensorsList()) {
                BooleanExpression notExpression = new BooleanExpression();
                notExpression.setExpressionType("booleanExpression");
                notExpression.setBooleanOperator(BooleanExpression.BooleanOperatorEnum.NOT);
                for (List<DeviceType> deviceTypes : deviceSets.keySet()) {
                    if (deviceTypes.contains(DeviceType.getEnumFromString(sensor.getType()))) {
                        Set<String> deviceIds = deviceSets.get(deviceTypes);
                        if (deviceIds != null) {
                            // Only the first id from the set's iterator is used, so for a
                            // multi-device set the device chosen depends on the set's iteration
                            // order.
                            ValueExpression sensorValueExpression = createValueExpression(deviceIds.iterator().next(), sensor);
                            notExpression.addOperand(sensorValueExpression);
                        }
                    }

                }
                booleanExpression.addOperand(notExpression);
            }
        }

        List<RecommendationTimespan> timespans = triggers.getTimespans();
        if (timespans != null) {
            for (RecommendationTimespan timespan : timespans) {
                BooleanExpression notExpression = new BooleanExpression();
                notExpression.setExpressionType("booleanExpression");
                notExpression.setBooleanOperator(BooleanExpression.BooleanOperatorEnum.NOT);
                notExpression.addOperand(createTemporalExpression(timespan));
                booleanExpression.addOperand(notExpression);
            }
        }

        RecommendationPresence presence = triggers.getPresence();
        if (presence != null) {
            BooleanExpression notExpression = new BooleanExpression();
            notExpression.setExpressionType("booleanExpression");
            notExpression.setBooleanOperator(BooleanExpression.BooleanOperatorEnum.NOT);
            notExpression.addOperand(createHomeStateExpression(presence));
            booleanExpression.addOperand(notExpression);
        }
        List<Expression> expressionList = booleanExpression.getOperands();
        if (expressionList != null) {
            // With one operand, that operand alone is returned, e.g. a lone timespan gives just
            // NOT(temporal) with no OR around it.
            if (expressionList.size() <= 1) {
                return expressionList.get(0);
            }
            booleanExpression.setBooleanOperator(BooleanExpression.BooleanOperatorEnum.OR);
        }

        return booleanExpression;
    }

    /**
     * Item devices ignore the sensor's values and get the finish-state expression; the cast relies
     * on an ITEM_DEVICE model being an ItemDevice. For other devices, a set constant value
     * produces an EQ test, and otherwise the sensor's lower and upper values produce a BETWEEN
     * test.
     */
    private ValueExpression createValueExpression(String deviceId, RecommendationSensor sensor) {
        DeviceModel device = deviceRepository.getDevice(deviceId);
        if (DeviceType.ITEM_DEVICE.equals(device.getType())) {
            return createItemDeviceExpression((ItemDevice) device);
        }
        ValueExpression sensorValueExpression = new ValueExpression();
        sensorValueExpression.setDeviceId(deviceId);
        sensorValueExpression.setDeviceType(sensor.getType());
        if (sensor.getConstValue() != null) {
            sensorValueExpression.setConstValue(sensor.getConstValue());
            sensorValueExpression.setRelationalOperator(ValueExpression.RelationalOperatorEnum.EQ);
        } else {
            sensorValueExpression.setLowerValue(sensor.getLowerValue());
            sensorValueExpression.setUpperValue(sensor.getUpperValue());
            sensorValueExpression.setRelationalOperator(ValueExpression.RelationalOperatorEnum.BETWEEN);
        }
        sensorValueExpression.setExpressionType("valueExpression");
        return sensorValueExpression;
    }

    /**
     * A null condition type defaults to OR; any other string goes to the enum's fromValue lookup.
     */
    private BooleanExpression.BooleanOperatorEnum toBooleanOperator(String conditionType) {
        if (conditionType == null) {
            return BooleanExpression.BooleanOperatorEnum.OR;
        }
        return BooleanExpression.BooleanOperatorEnum.fromValue(conditionType);
    }

    /**
     * Counts the items the triggers expand to. Each sensor adds the size of every set whose key
     * contains its type, so a set matched by two sensors counts twice. Each timespan adds one, and
     * presence adds one. Returns true only for a count of exactly one, and null triggers count as
     * zero. Example: one sensor over a set of two devices counts 2, so the tree builders are used
     * instead of buildSingleExpression.
     */
    private boolean hasSingleTrigger(RecommendationTriggers triggers, Map<List<DeviceType>, Set<String>> deviceSets) {
        int count = 0;
        if (triggers != null) {
            // count the devices of all sensor triggers
            if (triggers.getSensors() != null && triggers.getSensors().getSensorsList() != null) {
                List<RecommendationSensor> sensors = triggers.getSensors().getSensorsList();
                for (RecommendationSensor sensor : sensors) {
                    for (List<DeviceType> deviceTypes : deviceSets.keySet()) {
                        if (deviceTypes.contains(DeviceType.getEnumFromString(sensor.getType()))) {
                            Set<String> deviceIds = deviceSets.get(deviceTypes);
                            if (deviceIds != null) {
                                count += deviceIds.size();
                            }
                        }
                    }
                }
            }
            if (triggers.getTimespans() != null) {
                count += triggers.getTimespans().size();
            }
            if (triggers.getPresence() != null) {
                count += 1;
            }
        }
        return count == 1;
    }

    /**
     * Entry point of the converter; devices must be non-null because its name is read first and
     * passed through uniqueName. The automation starts enabled, and its version is fixed at 2. An
     * exit rule is always built, but exitAddedByUser records only whether the recommendation
     * itself carried an exit. The entry rule is built before the exit rule, and both use the same
     * registry.
     */
    public Automation toAutomation(RecommendationAutomation recommendation, DeviceSetRegistry devices) {

        Automation automation = new Automation();
        automation.setName(deviceRepository.uniqueName(devices.getName()));
        automation.setEnabled(true);
        automation.setEntry(buildEntryRule(recommendation, devices));
        automation.setExit(buildExitRule(recommendation, devices));
        automation.setExitAddedByUser(recommendation.getExit() != null);
        automation.setAutomationVersion(2);
        return automation;
    }
}
