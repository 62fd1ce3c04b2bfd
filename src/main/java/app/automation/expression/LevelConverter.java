/*
 * Builds level expressions for shutter controls and venetian blinds through the ExpressionBuilder
 * hooks. Range triggers fill the level bounds or the single level field, and option triggers
 * become an equality against a fixed level.
 */
package app.automation.expression;

import de.meldalio.networking.beans.LevelExpression;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;
import de.meldalio.smarthomeb2c.networking.client.beans.ValueExpression;

public class LevelConverter extends ExpressionBuilder<automation.rules.DeviceItem, LevelExpression> {

    @Override
    public boolean supports(final automation.rules.DeviceItem item) {
        return DeviceType.SHUTTER_CONTROL == item.getType() ||
                DeviceType.VENETIAN_BLIND == item.getType();
    }

    @Override
    LevelExpression createExpression(final automation.rules.DeviceItem item) {
        final LevelExpression levelExpression = new LevelExpression();
        levelExpression.setDeviceId(item.getUuid());
        // Unlike the bulb and player converters, this takes the type text from item.getType()
        // rather than from the attached device.
        levelExpression.setDeviceType(item.getType().getText());
        return levelExpression;
    }

    @Override
    void applyBetween(final ConstValue lower, final ConstValue higher, final LevelExpression expr) {
        expr.setRelationalOperator(ValueExpression.RelationalOperatorEnum.BETWEEN);
        // Between and outside write the lower and upper level fields and leave the single level
        // field unset.
        expr.setLowerLevel(lower);
        expr.setUpperLevel(higher);
    }

    @Override
    void applyLessThan(final ConstValue value, final LevelExpression expr) {
        expr.setRelationalOperator(ValueExpression.RelationalOperatorEnum.LT);
        // Receives ExpressionBuilder's lower bound, which is the current value, as the single
        // threshold.
        expr.setLevel(value);
    }

    @Override
    void applyOutside(final ConstValue lower, final ConstValue higher, final LevelExpression expr) {
        expr.setRelationalOperator(ValueExpression.RelationalOperatorEnum.OUTSIDE);
        expr.setLowerLevel(lower);
        expr.setUpperLevel(higher);
    }

    @Override
    void applyEquals(final String stateOption, final LevelExpression expr, final automation.rules.DeviceItem item) {
        expr.setRelationalOperator(ValueExpression.RelationalOperatorEnum.EQ);
        // Only this exact option string means open, which gives level 100; every other option,
        // including null, compares against level 0.
        if ("automation_trigger_shutter_open_option".equals(stateOption)) {
            expr.setLevel(toConstValue(100));
        } else {
            expr.setLevel(toConstValue(0));
        }
    }

    @Override
    void applyGreaterThan(final ConstValue value, final LevelExpression expr) {
        expr.setRelationalOperator(ValueExpression.RelationalOperatorEnum.GT);
        expr.setLevel(value);
    }
}
