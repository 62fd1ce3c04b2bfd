/*
 * Contract for device-item converters: supports decides whether the converter applies, and convert
 * builds the matching expression.
 */
package app.automation.expression;

import de.meldalio.smarthomeb2c.networking.client.beans.Expression;

public abstract class ExpressionConverter<T extends automation.rules.DeviceItem, E extends Expression> {

    public abstract boolean supports(final T item);

    public abstract E convert(final T item);
}
