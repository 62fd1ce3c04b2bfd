/*
 * Maps mower expressions. Writing puts the tag, the device fields, and the state object when it is
 * non-null. Reading builds the expression through its constructor and uses an empty string for any
 * missing or mistyped field. As a result, the returned expression always holds a MowerState.
 */
package de.meldalio.networking.mappers.triggers;

import de.meldalio.networking.beans.MowerExpression;
import de.meldalio.networking.beans.MowerState;
import de.meldalio.smarthomeb2c.networking.client.beans.Expression;

import java.util.Map;

import org.json.JSONObject;

public class MowerDTOExpressionMapper extends AbstractDTOExpressionMapper<MowerExpression> {

	private static final String MOWER_EXPRESSION = "mowerExpression";
	private static final String STATE = "state";

	@Override
	public void mapDTOFromExpression(Map<String, Object> bodyParameters, Expression expression) {

		final MowerExpression mowerExpression = (MowerExpression) expression;
		bodyParameters.put(EXPRESSION_TYPE, MOWER_EXPRESSION);
		// Device fields are put without null checks, so absent values appear as keys with null
		// values.
		bodyParameters.put(DEVICE_ID, mowerExpression.getDeviceId());
		bodyParameters.put(DEVICE_TYPE, mowerExpression.getDeviceType());

		if (mowerExpression.getState() != null) {
			bodyParameters.put(STATE, mowerExpression.getState());
		}

	}

	@Override
	public boolean shouldBuildExpression(String expressionType) {
		return MOWER_EXPRESSION.equals(expressionType);
	}

	@Override
	public MowerExpression mapExpressionFromDTO(JSONObject values) {

		final String deviceId = (parser.isJsonValid(values, DEVICE_ID, parser::isString)
				? values.getString(DEVICE_ID)
				: "");
		final String deviceType = (parser.isJsonValid(values, DEVICE_TYPE, parser::isString)
				? values.getString(DEVICE_TYPE)
				: "");
		// The state must be a JSON object holding a stringValue string: state {stringValue: x}
		// gives MowerState(x). If the object lacks stringValue, getString throws JSONException
		// instead of falling back to the empty string.
		final String state = (parser.isJsonValid(values, STATE, parser::isJSONObject)
				? values.getJSONObject(STATE).getString("stringValue")
				: "");

		// The constructor takes the id, the type, then the state, all already defaulted above; the
		// tag is set afterwards because the constructor does not take it.
		final MowerExpression mowerExpression = new MowerExpression(deviceId, deviceType, new MowerState(state));
		mowerExpression.setExpressionType(MOWER_EXPRESSION);

		return mowerExpression;
	}

	@Override
	public boolean shouldBuildExpression(Expression expressionType) {
		return (expressionType instanceof MowerExpression);
	}
}
