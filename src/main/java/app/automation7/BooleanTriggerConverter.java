/*
 * Turns a top-level boolean expression into a list of trigger holders, each carrying an automation
 * rule as its condition and the mapped local operator as its action. convert walks the top-level
 * operands and gives each plain operand a fresh holder. A nested boolean expression is flattened
 * into one holder that all of its operands share. convertExpression does the work for each
 * operand: it dispatches on the expression type string to the home-state converter, the temporal
 * handler or the first matching converter in the injected set, and folds the result into the
 * holder's rule.
 */
package app.automation7;

import app.automation9.BooleanOperatorMapper;
import app.schedule2.Schedule;
import automation.rules.AutomationRule2;
import automation.rules.DeviceItem;
import de.meldalio.smarthomeb2c.networking.client.beans.BooleanExpression;
import de.meldalio.smarthomeb2c.networking.client.beans.Expression;
import de.meldalio.smarthomeb2c.networking.client.beans.HomeStateExpression;
import de.meldalio.smarthomeb2c.networking.client.beans.TemporalExpression;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BooleanTriggerConverter extends ExpressionConverter<List<TriggerHolder>, BooleanExpression> {
    private static final Logger LOG = LoggerFactory.getLogger(BooleanTriggerConverter.class);
    private final BooleanOperatorMapper operatorMapper;
    /**
     * Device converters are searched in the set's iteration order, and the first whose
     * supportsType matches an operand's type handles it.
     */
    private final Set<ExpressionConverter> converters;
    private final HomeStateTriggerConverter homeStateConverter;
    private final TemporalExpressionHandler temporalConverter;

    public BooleanTriggerConverter(BooleanOperatorMapper operatorMapper, Set<ExpressionConverter> converters, HomeStateTriggerConverter homeStateConverter, TemporalExpressionHandler temporalConverter) {
        this.operatorMapper = operatorMapper;
        this.converters = converters;
        this.homeStateConverter = homeStateConverter;
        this.temporalConverter = temporalConverter;
    }

    private void addExpression(BooleanExpression booleanExpression, List<TriggerHolder> holders, TriggerHolder t, Expression expression) {
        TriggerHolder converted = convertExpression(expression, booleanExpression.getBooleanOperator(), t);
        // In the nested case the same holder comes back on every call, so after the first add this
        // check keeps the list at one entry; with fresh holders the outcome depends on
        // TriggerHolder equality.
        if (!holders.contains(converted)) {
            holders.add(converted);
        }
    }

    private List<TriggerHolder> convertNested(BooleanExpression booleanExpression) {
        List<TriggerHolder> holders = new ArrayList<>();
        // all operands of a nested expression are collected in one shared holder
        final TriggerHolder t = new TriggerHolder();
        for (Expression expr : booleanExpression.getOperands()) {
            addExpression(booleanExpression, holders, t, expr);
        }
        return holders;
    }

    @Override
    boolean supportsType(String type) {
        // Reports no type, so a supportsType lookup over converters never selects this one for an
        // operand.
        return false;
    }

    /**
     * The third parameter is the holder being filled and shadows the operator-mapper field, which
     * is why the mapper is reached through this at the end. The holder's existing rule is reused
     * so that several operands build up one rule; a holder without a rule starts a new one.
     */
    public TriggerHolder convertExpression(Expression temptativeExpression,
                                           BooleanExpression.BooleanOperatorEnum booleanOperatorEnum,
                                           TriggerHolder operatorMapper) {
        AutomationRule2 rule = (operatorMapper.getCondition() != null) ? operatorMapper.getCondition() : new AutomationRule2();
        String type = temptativeExpression.getExpressionType();
        if (homeStateConverter.supportsType(type)) {
            rule.setState(homeStateConverter.convert((HomeStateExpression) temptativeExpression));
            rule.addTag("home_state_id");
        } else if (!temporalConverter.supportsType(type)) {
            for (ExpressionConverter converter : converters) {
                if (converter.supportsType(type)) {
                    try {
                        // The result is cast to DeviceItem, so a matching converter must return
                        // one; an item without a device adds neither device nor tag.
                        DeviceItem item = (DeviceItem) converter.convert(temptativeExpression);
                        if (item.getDevice() != null) {
                            rule.addDevice(item);
                            rule.addTag(item.getUuid());
                        }
                    } catch (Exception exc) {
                        // Conversion errors, including a failed cast, are logged and swallowed,
                        // and the holder is still returned without that device.
                        LOG.warn("Error parsing automation trigger ", exc);
                    }
                    // Only the first converter that claims the type is tried, even when it threw.
                    break;
                }
            }
        } else {
            Schedule timer = temporalConverter.convert((TemporalExpression) temptativeExpression);
            rule.addAction(timer);
            rule.addTag(timer.getName());
        }
        operatorMapper.setCondition(rule);
        // Runs once per operand, so the action is rewritten each time; for a shared holder every
        // call passes the same operator.
        operatorMapper.setAction(this.operatorMapper.toLocalOperator(booleanOperatorEnum));
        return operatorMapper;
    }

    @Override
    public List<TriggerHolder> convert(BooleanExpression booleanExpression) {
        List<TriggerHolder> holders = new ArrayList<>();
        for (Expression expr : booleanExpression.getOperands()) {
            // Example: operands [bulb, booleanExpression(camera, geofence)] yield two holders, one
            // for the bulb with the outer operator and one holding camera and geofence with the
            // nested expression's operator.
            if (expr.getExpressionType().equals("booleanExpression")) {
                holders.addAll(convertNested((BooleanExpression) expr));
            } else {
                addExpression(booleanExpression, holders, new TriggerHolder(), expr);
            }
        }
        return holders;
    }
}
