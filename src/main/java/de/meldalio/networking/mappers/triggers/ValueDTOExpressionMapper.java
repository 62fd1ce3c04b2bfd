/*
 * Converts value-comparison trigger expressions between the ValueExpression bean and a map or
 * JSONObject. An expression names a device and a relational operator, plus a constValue and/or a
 * lowerValue and upperValue. The inherited constValueMapper handles each of these nested values.
 * Writing and reading share these key names, and shouldBuildExpression selects this mapper by tag
 * or by bean class.
 */
package de.meldalio.networking.mappers.triggers;

import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;
import de.meldalio.smarthomeb2c.networking.client.beans.Expression;
import de.meldalio.smarthomeb2c.networking.client.beans.ValueExpression;

import java.util.Map;

import org.json.JSONObject;

public final class ValueDTOExpressionMapper extends AbstractDTOExpressionConstMapper<ValueExpression> {

    private static final String VALUE_EXPRESSION = "valueExpression";
    private static final String LOWER_VALUE = "lowerValue";
    private static final String UPPER_VALUE = "upperValue";

    public ValueDTOExpressionMapper() { super(); }

    @Override
    ConstValue mapConstValueFromDTO(JSONObject json) {
        return constValueMapper.toConstValue(json);
    }

    @Override
    Map<String, Object> mapDTOFromConstValue(ConstValue expression) {
        return constValueMapper.fromConstValue(expression);
    }

    @Override
    public void mapDTOFromExpression(Map<String, Object> target, Expression expression) {
        ValueExpression valueExpression = (ValueExpression) expression;

        target.put("expressionType", VALUE_EXPRESSION);
        // deviceId and relationalOperator are put without a null check, while deviceType and the
        // three values are written only when they are set.
        target.put("deviceId", valueExpression.getDeviceId());
        if (valueExpression.getDeviceType() != null) {
            target.put("deviceType", valueExpression.getDeviceType());
        }
        target.put("relationalOperator", valueExpression.getRelationalOperator());

        // Each of the three values has its own null check, so whichever are set are written, e.g.
        // lowerValue and upperValue without constValue for a range.
        if (valueExpression.getConstValue() != null) {
            target.put("constValue", mapDTOFromConstValue(valueExpression.getConstValue()));
        }
        if (valueExpression.getLowerValue() != null) {
            target.put(LOWER_VALUE, mapDTOFromConstValue(valueExpression.getLowerValue()));
        }
        if (valueExpression.getUpperValue() != null) {
            target.put(UPPER_VALUE, mapDTOFromConstValue(valueExpression.getUpperValue()));
        }
    }

    @Override
    public boolean shouldBuildExpression(String expressionType) {
        return VALUE_EXPRESSION.equals(expressionType);
    }

    @Override
    public boolean shouldBuildExpression(Expression expression) {
        return expression instanceof ValueExpression;
    }

    @Override
    public ValueExpression mapExpressionFromDTO(JSONObject json) {
        ValueExpression valueExpression = new ValueExpression();
        valueExpression.setExpressionType(VALUE_EXPRESSION);

        if (this.parser.isJsonValid(json, "deviceId", this.parser::isString)) {
            valueExpression.setDeviceId(json.getString("deviceId"));
        }
        if (this.parser.isJsonValid(json, "deviceType", this.parser::isString)) {
            valueExpression.setDeviceType(json.getString("deviceType"));
        }
        // The operator string is turned into a RelationalOperatorEnum with fromValue; a missing or
        // non-string operator is never set by this code.
        if (this.parser.isJsonValid(json, "relationalOperator", this.parser::isString)) {
            valueExpression.setRelationalOperator(ValueExpression.RelationalOperatorEnum.fromValue(json.getString("relationalOperator")));
        }
        // Nested values must be JSON objects to pass isJSONObject; mapConstValueFromDTO turns each
        // one into a ConstValue.
        if (this.parser.isJsonValid(json, "constValue", this.parser::isJSONObject)) {
            valueExpression.setConstValue(mapConstValueFromDTO(json.getJSONObject("constValue")));
        }
        if (this.parser.isJsonValid(json, LOWER_VALUE, this.parser::isJSONObject)) {
            valueExpression.setLowerValue(mapConstValueFromDTO(json.getJSONObject(LOWER_VALUE)));
        }
        if (this.parser.isJsonValid(json, UPPER_VALUE, this.parser::isJSONObject)) {
            valueExpression.setUpperValue(mapConstValueFromDTO(json.getJSONObject(UPPER_VALUE)));
        }

        return valueExpression;
    }

}
