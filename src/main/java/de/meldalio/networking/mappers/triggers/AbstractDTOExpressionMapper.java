/*
 * Shared contract for turning one kind of rule Expression into a request-body map and back from
 * JSON. A subclass claims an expression either by its expressionType string or by its runtime
 * class. It also gets the common deviceId, deviceType and expressionType key names and a
 * JsonRulesParser created per instance.
 */
package de.meldalio.networking.mappers.triggers;

import de.meldalio.networking.mappers.JsonRulesParser;
import de.meldalio.smarthomeb2c.networking.client.beans.Expression;

import java.util.Map;

import org.json.JSONObject;

public abstract class AbstractDTOExpressionMapper<T extends Expression> {

    static final String         DEVICE_ID = "deviceId";
    static final String         DEVICE_TYPE = "deviceType";
    static final String         EXPRESSION_TYPE = "expressionType";
    final JsonRulesParser parser;

    AbstractDTOExpressionMapper() {
        super();
        parser = new JsonRulesParser();
    }

    /**
     * Adds entries to the caller's map instead of returning a new one, so several writes can share
     * one body.
     */
    public abstract void mapDTOFromExpression(final Map<String, Object> bodyParameters, final Expression expression);

    public abstract boolean shouldBuildExpression(final String expressionType);
    
    public abstract boolean shouldBuildExpression(final Expression expressionType);

    public abstract T mapExpressionFromDTO(final JSONObject values);
}
