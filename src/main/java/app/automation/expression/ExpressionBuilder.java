/*
 * Template for converters whose trigger is either a numeric range or a discrete option. convert
 * first asks createExpression for the base expression. For a RangeState it derives two bounds and
 * hands them to one of four comparison hooks. Any other state goes to applyEquals with its option
 * string, and subclasses only choose which fields the hooks write.
 */
package app.automation.expression;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.automations.triggers.RangeState;
import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;
import de.meldalio.smarthomeb2c.networking.client.beans.Expression;

import java.math.BigDecimal;

abstract class ExpressionBuilder<T extends automation.rules.DeviceItem, E extends Expression> extends ExpressionConverter<T, E> {

    @Override
    public E convert(final T item) {
        de.meldalio.smarthome.android.data.automations.triggers.State state = item.getState();

        E expression = createExpression(item);

        if (state instanceof de.meldalio.smarthome.android.data.automations.triggers.RangeState) {
            RangeState rangeState = (RangeState) state;

            float currentValue = rangeState.getCurrentValue();
            float targetValue = rangeState.getTargetValue();

            // The target acts as a width above the current value, so current 20 and target 30 give
            // bounds of 20 and 50.
            float lowerValue = currentValue;
            float upperValue = currentValue + targetValue;

            // Light sensor values are scaled from percent to 0..255
            if (item.getType() == DeviceType.LIGHT_SENSOR) {
                // Example: a lower value of 20 becomes round(51.0) = 51, and an upper value of 50
                // becomes round(127.5) = 128.
                lowerValue = Math.round((currentValue * 255) / 100);
                upperValue = Math.round((upperValue * 255) / 100);
            }

            ConstValue lower = toConstValue(lowerValue);
            ConstValue upper = toConstValue(upperValue);

            // "above_value" and the default case use only the lower bound, so any unlisted string
            // becomes a less-than comparison; a null value throws NullPointerException.
            switch (rangeState.getValue()) {
                case "in_range":
                    applyBetween(lower, upper, expression);
                    break;

                case "outside_range":
                    applyOutside(lower, upper, expression);
                    break;

                case "above_value":
                    applyGreaterThan(lower, expression);
                    break;

                default:
                    applyLessThan(lower, expression);
            }
        } else {
            // Non-range states are matched on getOption, not on getValue.
            applyEquals(state.getOption(), expression, item);
        }

        return expression;
    }

    ConstValue toConstValue(float floatValue) {
        ConstValue value = new ConstValue();
        // The float is widened to double, so BigDecimal keeps its exact binary value; whole
        // numbers such as 51 stay exact.
        value.setNumberValue(new BigDecimal(floatValue));
        return value;
    }

    abstract E createExpression(final T item);

    abstract void applyBetween(final ConstValue lower, final ConstValue higher, final E expr);

    abstract void applyLessThan(final ConstValue value, final E expr);

    abstract void applyOutside(final ConstValue lower, final ConstValue higher, final E expr);

    abstract void applyEquals(final String stateOption, final E expr, final T item);

    abstract void applyGreaterThan(final ConstValue value, final E expr);
}
