/*
 * Base for converters: convert maps one expression to a result of type V, and supportsType tells
 * whether a converter handles an expression type string.
 */
package app.automation7;

import de.meldalio.smarthomeb2c.networking.client.beans.Expression;

public abstract class ExpressionConverter<V, T extends Expression> {
    abstract V convert(T temptativeExpression);

    abstract boolean supportsType(String type);
}
