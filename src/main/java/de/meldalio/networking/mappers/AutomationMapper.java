/*
 * Converts smart home automations in both directions. fromAutomation turns an Automation bean into
 * nested maps and lists keyed by the JSON field names, and toAutomation and toAutomations build
 * beans from org.json objects. Boolean expressions are handled here and recurse through their
 * operands. Every other trigger or condition expression, and every action, goes to the first
 * mapper in the matching list that accepts its type. Entry and exit rules share one rule
 * conversion. Fields that are missing or have an unexpected JSON type are skipped without error,
 * so partial input yields a partially filled bean.
 */
package de.meldalio.networking.mappers;

import de.meldalio.networking.mappers.actions.AbstractActionMapper;
import de.meldalio.networking.mappers.actions.DeviceActionMapper;
import de.meldalio.networking.mappers.actions.HeatingActionMapper;
import de.meldalio.networking.mappers.actions.PlayerGroupActionMapper;
import de.meldalio.networking.mappers.actions.PushActionMapper;
import de.meldalio.networking.mappers.actions.SceneActionMapper;
import de.meldalio.networking.mappers.triggers.AbstractDTOExpressionMapper;
import de.meldalio.networking.mappers.triggers.BulbDTOExpressionMapper;
import de.meldalio.networking.mappers.triggers.CameraDTOExpressionMapper;
import de.meldalio.networking.mappers.triggers.GeofenceDTOExpressionMapper;
import de.meldalio.networking.mappers.triggers.HomeStateDTOExpressionMapper;
import de.meldalio.networking.mappers.triggers.LevelDTOExpressionMapper;
import de.meldalio.networking.mappers.triggers.MowerDTOExpressionMapper;
import de.meldalio.networking.mappers.triggers.PlayerDTOExpressionMapper;
import de.meldalio.networking.mappers.triggers.ProgrammableDTOExpressionMapper;
import de.meldalio.networking.mappers.triggers.BelnovioDTOExpressionMapper;
import de.meldalio.networking.mappers.triggers.TemporalDTOExpressionMapper;
import de.meldalio.networking.mappers.triggers.ValueDTOExpressionMapper;
import de.meldalio.smarthomeb2c.networking.client.beans.Action;
import de.meldalio.smarthomeb2c.networking.client.beans.Automation;
import de.meldalio.smarthomeb2c.networking.client.beans.AutomationRule;
import de.meldalio.smarthomeb2c.networking.client.beans.Automations;
import de.meldalio.smarthomeb2c.networking.client.beans.BooleanExpression;
import de.meldalio.smarthomeb2c.networking.client.beans.Expression;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AutomationMapper {

    /**
     * JSON keys of an automation. BOOLEAN_EXPRESSION also serves as the expressionType value that
     * marks a boolean expression.
     */
    private static final String ACTIONS = "actions";
    private static final String ACTION_TYPE = "actionType";
    private static final String AUTOMATIONS = "automations";
    private static final String AUTOMATION_ID = "automationId";
    public static final String AUTOMATION_VERSION = "automationVersion";
    private static final String BOOLEAN_EXPRESSION = "booleanExpression";
    private static final String BOOLEAN_OPERATOR = "booleanOperator";
    private static final String CONDITION_EXPRESSION = "conditionExpression";
    private static final String DELAY = "delay";
    private static final String DURATION = "duration";
    private static final String ENABLED = "enabled";
    private static final String ENTRY = "entry";
    private static final String EXIT = "exit";
    private static final String EXIT_ADDED_BY_USER = "exitAddedByUser";
    private static final String EXPRESSION_TYPE = "expressionType";
    private static final String LAST_EXECUTION_TIME = "lastExecutionTime";
    private static final String NAME = "name";
    private static final String OPERANDS = "operands";
    private static final String TRIGGER_EXPRESSION = "triggerExpression";

    /**
     * Built once per instance as an unmodifiable list. Lookup walks it in order and stops at the
     * first match, so when two mappers accept the same expression type the earlier entry wins.
     */
    private final List<? extends AbstractDTOExpressionMapper<? extends Expression>> triggersMappers = createMappersList();

    /**
     * Same first-match rule as the trigger list, applied to actions either by action type string
     * or by Action object.
     */
    private final List<? extends AbstractActionMapper<? extends Action>> actionsMappers = createActionMappersList();

    private List<AbstractActionMapper<? extends Action>> createActionMappersList() {
        // Filled by an anonymous ArrayList subclass whose initializer block adds the mappers, then
        // wrapped so callers cannot add or remove entries.
        return Collections.unmodifiableList(new ArrayList<AbstractActionMapper<? extends Action>>() {
            {
                add(new DeviceActionMapper());
                add(new SceneActionMapper());
                add(new PushActionMapper());
                add(new HeatingActionMapper());
                add(new PlayerGroupActionMapper());
            }
        });
    }

    /**
     * Writes into the caller's map rather than returning a new one. Operands go through
     * fromExpressions, so nested boolean expressions are serialized recursively to any depth.
     */
    private void createBooleanExpression(BooleanExpression expression, Map<String, Object> map) {
        map.put(EXPRESSION_TYPE, BOOLEAN_EXPRESSION);
        map.put(BOOLEAN_OPERATOR, expression.getBooleanOperator());
        map.put(OPERANDS, fromExpressions(expression.getOperands()));
    }

    /**
     * Eleven expression mappers; their order decides which one handles a type that more than one
     * of them accepts.
     */
    private List<AbstractDTOExpressionMapper<? extends Expression>> createMappersList() {
        return Collections.unmodifiableList(new ArrayList<AbstractDTOExpressionMapper<? extends Expression>>() {
            {
                add(new BulbDTOExpressionMapper());
                add(new CameraDTOExpressionMapper());
                add(new GeofenceDTOExpressionMapper());
                add(new HomeStateDTOExpressionMapper());
                add(new LevelDTOExpressionMapper());
                add(new PlayerDTOExpressionMapper());
                add(new ProgrammableDTOExpressionMapper());
                add(new BelnovioDTOExpressionMapper());
                add(new TemporalDTOExpressionMapper());
                add(new ValueDTOExpressionMapper());
                add(new MowerDTOExpressionMapper());
            }
        });
    }

    /**
     * A null rule yields an empty map rather than null, so the entry and exit values in
     * fromAutomation are always maps.
     */
    private Map<String, Object> fromAutomationRule(AutomationRule rule) {
        Map<String, Object> map = new HashMap<>();
        if (rule != null) {
            // Trigger, condition and actions are written even when their source is null. Delay and
            // duration are written only when set, so absent values do not appear as null entries.
            map.put(TRIGGER_EXPRESSION, fromExpression(rule.getTriggerExpression()));
            map.put(CONDITION_EXPRESSION, fromExpression(rule.getConditionExpression()));
            map.put(ACTIONS, fromActions(rule.getActions()));
            if (rule.getDelay() != null)
                map.put(DELAY, rule.getDelay());
            if (rule.getDuration() != null)
                map.put(DURATION, rule.getDuration());
        }
        return map;
    }

    /**
     * Returns an empty map when no trigger mapper accepts the expression.
     */
    private Map<String, Object> fromExpression(Expression expression) {
        HashMap<String, Object> map = new HashMap<>();
        if (expression instanceof BooleanExpression) {
            createBooleanExpression((BooleanExpression) expression, map);
        } else {
            for (AbstractDTOExpressionMapper<? extends Expression> mapper : triggersMappers) {
                // shouldBuildExpression is called here with the Expression object but in
                // toExpression with the type string, so each mapper is queried through both
                // overloads.
                if (mapper.shouldBuildExpression(expression)) {
                    mapper.mapDTOFromExpression(map, expression);
                    break;
                }
            }
        }
        return map;
    }

    /**
     * A null collection gives an empty list; each element keeps its position in the result.
     */
    private List<Object> fromExpressions(Collection<Expression> expressions) {
        List<Object> result = new ArrayList<>();
        if (expressions != null) {
            for (Expression expression : expressions) {
                result.add(fromExpression(expression));
            }
        }
        return result;
    }

    /**
     * Returns null when actionType is missing, is not a string, or is accepted by no mapper;
     * toActions still adds that null to its list.
     */
    private Action toAction(JSONObject action) throws JSONException {
        Action result = null;
        if (action.has(ACTION_TYPE) && action.get(ACTION_TYPE) instanceof String) {
            String actionType = (String) action.get(ACTION_TYPE);
            // The labeled break leaves this single loop exactly as a plain break would.
            outerloop: for (AbstractActionMapper<? extends Action> mapper : actionsMappers) {
                if (mapper.shouldMapAction(actionType)) {
                    result = mapper.mapActionFromDTO(action);
                    break outerloop;
                }
            }
        }
        return result;
    }

    /**
     * Starts from an empty rule and sets only the fields present with the expected JSON type; a
     * trigger given as an array, for example, is left unset without error.
     */
    private AutomationRule toAutomationRule(JSONObject rule) throws JSONException {
        AutomationRule mappedRule = new AutomationRule();

        if (rule.has(TRIGGER_EXPRESSION) && rule.get(TRIGGER_EXPRESSION) instanceof JSONObject) {
            mappedRule.setTriggerExpression(toExpression(rule.getJSONObject(TRIGGER_EXPRESSION)));
        }
        if (rule.has(CONDITION_EXPRESSION) && rule.get(CONDITION_EXPRESSION) instanceof JSONObject) {
            mappedRule.setConditionExpression(toExpression(rule.getJSONObject(CONDITION_EXPRESSION)));
        }
        if (rule.has(ACTIONS) && rule.get(ACTIONS) instanceof JSONArray) {
            mappedRule.setActions(toActions(rule.getJSONArray(ACTIONS)));
        }
        if (rule.has(DELAY) && rule.get(DELAY) instanceof Number) {
            // The number is truncated to an int before being widened to double, so a delay of 2.7
            // is stored as 2.0 and -1.5 as -1.0.
            mappedRule.setDelay((double) ((Number) rule.get(DELAY)).intValue());
        }
        if (rule.has(DURATION) && rule.get(DURATION) instanceof Number) {
            mappedRule.setDuration((double) ((Number) rule.get(DURATION)).intValue());
        }
        if (rule.has(LAST_EXECUTION_TIME) && rule.get(LAST_EXECUTION_TIME) instanceof Long) {
            mappedRule.setLastExecutionTime(rule.getLong(LAST_EXECUTION_TIME));
        }

        return mappedRule;
    }

    /**
     * Always tags the result with the boolean expression type, which toExpression has already
     * matched. Operator and operands are both optional.
     */
    private BooleanExpression toBooleanExpression(JSONObject expression) throws JSONException {
        BooleanExpression result = new BooleanExpression();
        result.setExpressionType(BOOLEAN_EXPRESSION);
        if (expression.has(BOOLEAN_OPERATOR) && expression.get(BOOLEAN_OPERATOR) instanceof String) {
            result.setBooleanOperator(BooleanExpression.BooleanOperatorEnum.fromValue((String) expression.get(BOOLEAN_OPERATOR)));
        }
        if (expression.has(OPERANDS) && expression.get(OPERANDS) instanceof JSONArray) {
            // Operands are parsed with toExpressions, so nested boolean expressions recurse back
            // through toExpression.
            result.setOperands(toExpressions(expression.getJSONArray(OPERANDS)));
        }

        return result;
    }

    /**
     * Dispatches on expressionType. The boolean marker is handled locally, and any other string
     * goes to the first trigger mapper that accepts it. A missing, non-string or unclaimed type
     * returns null.
     */
    private Expression toExpression(JSONObject expression) throws JSONException {
        if (expression.has(EXPRESSION_TYPE) && expression.get(EXPRESSION_TYPE) instanceof String) {
            String expressionType = (String) expression.get(EXPRESSION_TYPE);
            if (BOOLEAN_EXPRESSION.equals(expressionType)) {
                return toBooleanExpression(expression);
            } else {
                for (AbstractDTOExpressionMapper<? extends Expression> mapper : triggersMappers) {
                    if (mapper.shouldBuildExpression(expressionType)) {
                        return mapper.mapExpressionFromDTO(expression);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Each element must be a JSON object, otherwise getJSONObject throws JSONException. Null
     * results from toExpression are kept, so the list length equals the array length.
     */
    private List<Expression> toExpressions(JSONArray expressions) throws JSONException {
        List<Expression> result = new ArrayList<>();
        for (int i = 0; i < expressions.length(); i++) {
            result.add(toExpression(expressions.getJSONObject(i)));
        }
        return result;
    }

    /**
     * Returns the first matching mapper's map; when no mapper accepts the action, the empty map
     * created here is returned instead of null.
     */
    public Map<String, Object> fromAction(Action action) {
        Map<String, Object> result = new HashMap<>();
        outerloop: for (AbstractActionMapper<? extends Action> mapper : actionsMappers) {
            if (mapper.shouldMapAction(action)) {
                result = mapper.mapDTOFromAction(action);
                break outerloop;
            }
        }
        return result;
    }

    /**
     * Package-visible helper; a null collection yields an empty list.
     */
    List<Object> fromActions(Collection<Action> actions) {
        List<Object> result = new ArrayList<>();
        if (actions != null) {
            for (Action action : actions) {
                result.add(fromAction(action));
            }
        }
        return result;
    }

    /**
     * A null automation gives an empty map; otherwise all seven keys are written, whatever values
     * the bean holds.
     */
    public HashMap<String, Object> fromAutomation(Automation automation) {
        HashMap<String, Object> map = new HashMap<>();
        if (automation != null) {
            map.put(AUTOMATION_ID, automation.getAutomationId());
            map.put(NAME, automation.getName());
            map.put(ENABLED, automation.getEnabled());
            // Entry and exit go through fromAutomationRule, so a missing rule still appears as an
            // empty map.
            map.put(ENTRY, fromAutomationRule(automation.getEntry()));
            map.put(EXIT, fromAutomationRule(automation.getExit()));
            map.put(EXIT_ADDED_BY_USER, automation.getExitAddedByUser());
            map.put(AUTOMATION_VERSION, automation.getAutomationVersion());
        }
        return map;
    }

    /**
     * Each array element must be a JSON object or getJSONObject throws; an unrecognised action
     * type adds a null entry.
     */
    List<Action> toActions(JSONArray actions) throws JSONException {
        List<Action> result = new ArrayList<>();
        for (int i = 0; i < actions.length(); i++) {
            result.add(toAction(actions.getJSONObject(i)));
        }
        return result;
    }

    /**
     * Each field is copied only when its key exists and holds the expected JSON type; anything
     * else leaves the bean's default in place.
     */
    public Automation toAutomation(JSONObject automation) throws JSONException {
        Automation mappedAutomation = new Automation();

        if (automation.has(AUTOMATION_ID) && automation.get(AUTOMATION_ID) instanceof String) {
            mappedAutomation.setAutomationId((String) automation.get(AUTOMATION_ID));
        }
        if (automation.has(NAME) && automation.get(NAME) instanceof String) {
            mappedAutomation.setName((String) automation.get(NAME));
        }
        if (automation.has(ENABLED) && automation.get(ENABLED) instanceof Boolean) {
            mappedAutomation.setEnabled((Boolean) automation.get(ENABLED));
        }
        if (automation.has(ENTRY) && automation.get(ENTRY) instanceof JSONObject) {
            mappedAutomation.setEntry(toAutomationRule(automation.getJSONObject(ENTRY)));
        }
        if (automation.has(EXIT) && automation.get(EXIT) instanceof JSONObject) {
            mappedAutomation.setExit(toAutomationRule(automation.getJSONObject(EXIT)));
        }
        if (automation.has(EXIT_ADDED_BY_USER) && automation.get(EXIT_ADDED_BY_USER) instanceof Boolean) {
            mappedAutomation.setExitAddedByUser(automation.getBoolean(EXIT_ADDED_BY_USER));
        }
        if (automation.has(AUTOMATION_VERSION) && automation.get(AUTOMATION_VERSION) instanceof Integer) {
            mappedAutomation.setAutomationVersion(automation.getInt(AUTOMATION_VERSION));
        }
        return mappedAutomation;
    }

    /**
     * A missing or non-array automations key gives an empty Automations. Each element must be a
     * JSON object, or the JSONException propagates to the caller.
     */
    public Automations toAutomations(JSONObject input) throws JSONException {
        Automations automations = new Automations();

        JSONArray array;
        if (input.has(AUTOMATIONS) && input.get(AUTOMATIONS) instanceof JSONArray) {
            array = input.getJSONArray(AUTOMATIONS);
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    automations.addAutomationsItem(toAutomation(array.getJSONObject(i)));
                }
            }
        }
        return automations;
    }

}
