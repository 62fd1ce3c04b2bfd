/*
 * Builds player expressions for SYLADEX_DEVICE items through the ExpressionBuilder hooks. Range
 * triggers become volume comparisons, and option triggers become an equality against either play
 * or pause.
 */
package app.automation.expression;

import de.meldalio.networking.beans.PlayerExpression;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;
import de.meldalio.smarthomeb2c.networking.client.beans.PlayerValue;
import de.meldalio.smarthomeb2c.networking.client.beans.ValueExpression;

public class PlayerConverter extends ExpressionBuilder<automation.rules.DeviceItem, PlayerExpression> {

    @Override
    public boolean supports(final automation.rules.DeviceItem item) {
        return DeviceType.SYLADEX_DEVICE == item.getType();
    }

    @Override
    PlayerExpression createExpression(final automation.rules.DeviceItem item) {
        PlayerExpression expr = new PlayerExpression();
        expr.setDeviceId(item.getUuid());
        // The type text comes from the attached device, so getDevice() must return non-null here.
        expr.setDeviceType(item.getDevice().getType().getText());
        return expr;
    }

    @Override
    void applyBetween(final ConstValue lower, final ConstValue higher, final PlayerExpression expr) {
        expr.setRelationalOperator(ValueExpression.RelationalOperatorEnum.BETWEEN);
        // Between and outside write the lower and upper volume fields and leave the single volume
        // field unset.
        expr.setLowerVolume(lower);
        expr.setUpperVolume(higher);
    }

    @Override
    void applyLessThan(final ConstValue value, final PlayerExpression expr) {
        expr.setRelationalOperator(ValueExpression.RelationalOperatorEnum.LT);
        // Receives ExpressionBuilder's lower bound as the threshold, so the upper bound is not
        // used.
        expr.setVolume(value);
    }

    @Override
    void applyOutside(final ConstValue lower, final ConstValue higher, final PlayerExpression expr) {
        expr.setRelationalOperator(ValueExpression.RelationalOperatorEnum.OUTSIDE);
        expr.setLowerVolume(lower);
        expr.setUpperVolume(higher);
    }

    @Override
    void applyEquals(final String stateOption, final PlayerExpression expr, final automation.rules.DeviceItem item) {
        // Only this exact option string yields PLAY; any other option, including null, yields
        // PAUSE.
        boolean playing = ("automation_trigger_sound_on_option").equals(stateOption);
        expr.setRelationalOperator(ValueExpression.RelationalOperatorEnum.EQ);
        expr.setPlayerState(playing ? PlayerValue.ControlEnum.PLAY : PlayerValue.ControlEnum.PAUSE);
    }

    @Override
    void applyGreaterThan(final ConstValue value, final PlayerExpression expr) {
        expr.setRelationalOperator(ValueExpression.RelationalOperatorEnum.GT);
        expr.setVolume(value);
    }
}
