/*
 * Maps bulb expressions to and from DTO form. Writing always puts the fixed type tag, the device
 * fields and switchedOn. The three brightness ConstValues and the relational operator are added
 * only when non-null, and each brightness is nested as the map built by ConstValueMapper. Reading
 * starts from an expression tagged bulbExpression and copies each key only when it has the
 * expected JSON type, so a missing or mistyped key leaves that bean field at its default.
 */
package de.meldalio.networking.mappers.triggers;

import de.meldalio.networking.beans.BulbExpression;
import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;
import de.meldalio.smarthomeb2c.networking.client.beans.Expression;
import de.meldalio.smarthomeb2c.networking.client.beans.ValueExpression;

import java.util.Map;

import org.json.JSONObject;

public final class BulbDTOExpressionMapper extends AbstractDTOExpressionConstMapper<BulbExpression> {

        private static final String     BRIGHTNESS            = "brightness";
        private static final String     BULB_EXPRESSION       = "bulbExpression";
        private static final String     LOWER_BRIGHTNESS      = "lowerBrightness";
        private static final String     SWITCHED_ON_BULB_EXPRESSION    = "switchedOn";
        private static final String     UPPER_BRIGHTNESS      = "upperBrightness";
        
        @Override
        ConstValue mapConstValueFromDTO(final JSONObject json) {
            return this.constValueMapper.toConstValue(json);
        }
    
        @Override
        Map<String, Object> mapDTOFromConstValue(final ConstValue levelConst) {
            return this.constValueMapper.fromConstValue(levelConst);
        }

        @Override
        public void mapDTOFromExpression(final Map<String, Object> bodyParameters, final Expression expression) {
            // The cast fails with ClassCastException for any other Expression;
            // shouldBuildExpression(Expression) is the instanceof check that matches it.
            final BulbExpression bulbExpression = (BulbExpression) expression;
            bodyParameters.put(EXPRESSION_TYPE, BULB_EXPRESSION);
            bodyParameters.put(DEVICE_TYPE, bulbExpression.getDeviceType());
            bodyParameters.put(DEVICE_ID, bulbExpression.getDeviceId());
            // Put without a null check, unlike the optional brightness fields and operator below.
            bodyParameters.put(SWITCHED_ON_BULB_EXPRESSION, bulbExpression.isSwitchedOn());
    
            if (bulbExpression.getBrightness() != null) {
                // The nested map comes from the same ConstValueMapper that mapExpressionFromDTO
                // uses to read the value back.
                bodyParameters.put(BRIGHTNESS, mapDTOFromConstValue(bulbExpression.getBrightness()));
            }
    
            if (bulbExpression.getLowerBrightness() != null) {
                bodyParameters.put(LOWER_BRIGHTNESS, mapDTOFromConstValue(bulbExpression.getLowerBrightness()));
            }
    
            if (bulbExpression.getUpperBrightness() != null) {
                bodyParameters.put(UPPER_BRIGHTNESS, mapDTOFromConstValue(bulbExpression.getUpperBrightness()));
            }
            
            if (bulbExpression.getRelationalOperator() != null) {
                // The enum value itself goes into the map, not its string form.
                bodyParameters.put(RELATIONAL_OPERATOR, bulbExpression.getRelationalOperator());
            }
        }

    @Override
    public boolean shouldBuildExpression(final String expressionType) {
        return BULB_EXPRESSION.equals(expressionType);
    }

    @Override
    public BulbExpression mapExpressionFromDTO(final JSONObject values) {

        final BulbExpression result = new BulbExpression();
        // The tag is set from the constant, whatever expressionType the incoming JSON carried.
        result.setExpressionType(BULB_EXPRESSION);

        if (parser.isJsonValid(values, DEVICE_ID, parser::isString)) {
            result.setDeviceId(values.getString(DEVICE_ID));
        }
        if (parser.isJsonValid(values, DEVICE_TYPE, parser::isString)) {
            result.setDeviceType(values.getString(DEVICE_TYPE));
        }
        if (parser.isJsonValid(values, RELATIONAL_OPERATOR, parser::isString)) {
            result.setRelationalOperator(ValueExpression.RelationalOperatorEnum.fromValue(values.getString(RELATIONAL_OPERATOR)));
        }
        // Only has is checked here, not the type. getBoolean therefore throws JSONException when
        // the value is neither a boolean nor the string true or false.
        if (values.has(SWITCHED_ON_BULB_EXPRESSION)) {
            result.setSwitchedOn(values.getBoolean(SWITCHED_ON_BULB_EXPRESSION));
        }
        // Each brightness key is accepted only as a JSON object. A bare number such as brightness:
        // 80 fails isJSONObject and leaves brightness unset.
        if (parser.isJsonValid(values, BRIGHTNESS, parser::isJSONObject)) {
            result.setBrightness(mapConstValueFromDTO(values.getJSONObject(BRIGHTNESS)));
        }
        if (parser.isJsonValid(values, LOWER_BRIGHTNESS, parser::isJSONObject)) {
            result.setLowerBrightness(mapConstValueFromDTO(values.getJSONObject(LOWER_BRIGHTNESS)));
        }
        if (parser.isJsonValid(values, UPPER_BRIGHTNESS, parser::isJSONObject)) {
            result.setUpperBrightness(mapConstValueFromDTO(values.getJSONObject(UPPER_BRIGHTNESS)));
        }

        return result;
    }

    @Override
    public boolean shouldBuildExpression(Expression expressionType) {
        return (expressionType instanceof BulbExpression);
    }

}
