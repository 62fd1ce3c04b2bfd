/*
 * Maps home-state expressions, which carry only the type tag and a homeState value; no device
 * fields are read or written. On read, homeState is converted with HomeStateEnum.fromValue only
 * when it is a string. Otherwise the state stays unset.
 */
package de.meldalio.networking.mappers.triggers;

import de.meldalio.smarthomeb2c.networking.client.beans.Expression;
import de.meldalio.smarthomeb2c.networking.client.beans.HomeStateExpression;

import java.util.Map;

import org.json.JSONObject;

public final class HomeStateDTOExpressionMapper extends AbstractDTOExpressionMapper<HomeStateExpression> {

    private static final String     HOME_STATE            = "homeState";
    private static final String     HOME_STATE_EXPRESSION = "homeStateExpression";

    @Override
    public void mapDTOFromExpression(final Map<String, Object> bodyParameters, final Expression expression) {
        final HomeStateExpression homeStateExpression = (HomeStateExpression) expression;
        bodyParameters.put(EXPRESSION_TYPE, HOME_STATE_EXPRESSION);
        // Put without a null check, so a missing state gives a homeState key with a null value.
        // The enum object, not its string, goes into the map.
        bodyParameters.put(HOME_STATE, homeStateExpression.getHomeState());
    }

    @Override
    public boolean shouldBuildExpression(final String expressionType) {
        return HOME_STATE_EXPRESSION.equals(expressionType);
    }

   @Override
    public HomeStateExpression mapExpressionFromDTO(final JSONObject values) {

        final HomeStateExpression result = new HomeStateExpression();
        // The tag comes from the constant, not from the incoming JSON.
        result.setExpressionType(HOME_STATE_EXPRESSION);

        if (parser.isJsonValid(values, HOME_STATE, parser::isString)) {
            result.setHomeState(HomeStateExpression.HomeStateEnum.fromValue(values.getString(HOME_STATE)));
        }
    
        return result;
    }

    @Override
    public boolean shouldBuildExpression(Expression expressionType) {
        return (expressionType instanceof HomeStateExpression);
    }

}
