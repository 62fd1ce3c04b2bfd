/*
 * Builds the bulb expression for plain bulbs, tunable bulbs, dimmers and light switches by filling
 * in the hooks that ExpressionBuilder.convert calls. createExpression runs first and sets the
 * identity fields. Then exactly one hook adds the relational operator and either the brightness
 * values or the on/off flag.
 */
package app.automation.expression;

import de.meldalio.networking.beans.BulbExpression;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;
import de.meldalio.smarthomeb2c.networking.client.beans.ValueExpression;

public class BulbConverter extends ExpressionBuilder<automation.rules.DeviceItem, BulbExpression> {

    @Override
    public boolean supports(final automation.rules.DeviceItem item) {
        DeviceType type = item.getType();
        // Enum constants are compared by identity, so any other type, including null, is rejected.
        return DeviceType.BULB_DEVICE == type ||
                DeviceType.TUNABLE_WHITE_BULB == type ||
                DeviceType.TUNABLE_WHITE_COLOR_BULB == type ||
                DeviceType.DIMMER == type ||
                DeviceType.LIGHT_SWITCH == type;
    }

    @Override
    BulbExpression createExpression(final automation.rules.DeviceItem item) {
        final BulbExpression bulbExpression = new BulbExpression();
        bulbExpression.setDeviceId(item.getUuid());
        // The type text comes from the item's attached device, not from item.getType(), so
        // getDevice() must be non-null here.
        bulbExpression.setDeviceType(item.getDevice().getType().getText());
        return bulbExpression;
    }

    @Override
    void applyBetween(final ConstValue lower, final ConstValue higher, final BulbExpression expr) {
        expr.setRelationalOperator(ValueExpression.RelationalOperatorEnum.BETWEEN);
        // The range hooks fill the lower and upper brightness fields and leave the single
        // brightness field unset.
        expr.setLowerBrightness(lower);
        expr.setUpperBrightness(higher);
    }

    @Override
    void applyLessThan(final ConstValue value, final BulbExpression expr) {
        expr.setRelationalOperator(ValueExpression.RelationalOperatorEnum.LT);
        // ExpressionBuilder passes the range's lower bound here, so the upper bound is dropped for
        // one-sided comparisons.
        expr.setBrightness(value);
    }

    @Override
    void applyOutside(final ConstValue lower, final ConstValue higher, final BulbExpression expr) {
        expr.setRelationalOperator(ValueExpression.RelationalOperatorEnum.OUTSIDE);
        expr.setLowerBrightness(lower);
        expr.setUpperBrightness(higher);
    }

    @Override
    void applyEquals(final String stateOption, final BulbExpression expr, final automation.rules.DeviceItem item) {
        // Only this exact option string means switched on; any other option, including null,
        // yields switched off.
        final boolean on = ("automation_trigger_light_on_option").equals(stateOption);
        expr.setRelationalOperator(ValueExpression.RelationalOperatorEnum.EQ);
        expr.setSwitchedOn(on);
    }

    @Override
    void applyGreaterThan(final ConstValue value, final BulbExpression expr) {
        expr.setRelationalOperator(ValueExpression.RelationalOperatorEnum.GT);
        expr.setBrightness(value);
    }
}
