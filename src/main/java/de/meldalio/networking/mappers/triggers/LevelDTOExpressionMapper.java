/*
 * Maps level expressions, which hold an optional relational operator and up to three ConstValues
 * under level, lowerLevel and upperLevel. Writing always puts the tag and the device fields. The
 * operator and each level are added only when non-null, with each level nested as the map from
 * ConstValueMapper. Reading copies each key only when it has the expected JSON type, so missing or
 * mistyped keys leave those fields unset.
 */
package de.meldalio.networking.mappers.triggers;

import de.meldalio.networking.beans.LevelExpression;
import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;
import de.meldalio.smarthomeb2c.networking.client.beans.Expression;
import de.meldalio.smarthomeb2c.networking.client.beans.ValueExpression;

import java.util.Map;

import org.json.JSONObject;

public class LevelDTOExpressionMapper extends AbstractDTOExpressionConstMapper<LevelExpression> {

	private static final String LEVEL = "level";
	private static final String LEVEL_EXPRESSION = "levelExpression";
	private static final String LOWER_LEVEL = "lowerLevel";
	private static final String UPPER_LEVEL = "upperLevel";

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
		// shouldBuildExpression(Expression) is the matching instanceof check.
		final LevelExpression levelExpression = (LevelExpression) expression;
		bodyParameters.put(EXPRESSION_TYPE, LEVEL_EXPRESSION);
		// The device fields are put even when null, unlike the optional operator and levels below.
		bodyParameters.put(DEVICE_TYPE, levelExpression.getDeviceType());
		bodyParameters.put(DEVICE_ID, levelExpression.getDeviceId());

		if (levelExpression.getRelationalOperator() != null) {
			bodyParameters.put(RELATIONAL_OPERATOR, levelExpression.getRelationalOperator());
		}

		if (levelExpression.getLevel() != null) {
			// The level is nested as a map by the same ConstValueMapper that reads it back in
			// mapConstValueFromDTO.
			bodyParameters.put(LEVEL, mapDTOFromConstValue(levelExpression.getLevel()));
		}

		if (levelExpression.getLowerLevel() != null) {
			bodyParameters.put(LOWER_LEVEL, mapDTOFromConstValue(levelExpression.getLowerLevel()));
		}

		if (levelExpression.getUpperLevel() != null) {
			bodyParameters.put(UPPER_LEVEL, mapDTOFromConstValue(levelExpression.getUpperLevel()));
		}
	}

	@Override
	public boolean shouldBuildExpression(final String expressionType) {
		return LEVEL_EXPRESSION.equals(expressionType);
	}

	@Override
	public LevelExpression mapExpressionFromDTO(final JSONObject values) {

		final LevelExpression result = new LevelExpression();
		// The tag is fixed here regardless of the input's expressionType.
		result.setExpressionType(LEVEL_EXPRESSION);

		if (parser.isJsonValid(values, DEVICE_ID, parser::isString)) {
			result.setDeviceId(values.getString(DEVICE_ID));
		}
		if (parser.isJsonValid(values, DEVICE_TYPE, parser::isString)) {
			result.setDeviceType(values.getString(DEVICE_TYPE));
		}
		if (parser.isJsonValid(values, RELATIONAL_OPERATOR, parser::isString)) {
			result.setRelationalOperator(
					ValueExpression.RelationalOperatorEnum.fromValue(values.getString(RELATIONAL_OPERATOR)));
		}
		// Each level key is accepted only as a JSON object. A bare number such as level: 50 fails
		// isJSONObject and leaves level unset.
		if (parser.isJsonValid(values, LEVEL, parser::isJSONObject)) {
			result.setLevel(mapConstValueFromDTO(values.getJSONObject(LEVEL)));
		}
		if (parser.isJsonValid(values, LOWER_LEVEL, parser::isJSONObject)) {
			result.setLowerLevel(mapConstValueFromDTO(values.getJSONObject(LOWER_LEVEL)));
		}
		if (parser.isJsonValid(values, UPPER_LEVEL, parser::isJSONObject)) {
			result.setUpperLevel(mapConstValueFromDTO(values.getJSONObject(UPPER_LEVEL)));
		}

		return result;
	}

	@Override
	public boolean shouldBuildExpression(Expression expressionType) {
		return (expressionType instanceof LevelExpression);
	}
}
