/*
 * Describes one sensor condition: the sensor type, a BooleanOperatorEnum condition, and a constant
 * value with lower and upper bounds. RecommendationSensors groups several of these under a
 * combining operator.
 */
package de.meldalio.smarthome.android.data.automations.recommendations;

import de.meldalio.smarthomeb2c.networking.client.beans.BooleanExpression;
import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;

public class RecommendationSensor {

	private BooleanExpression.BooleanOperatorEnum condition;
	private ConstValue constValue;
	private ConstValue lowerValue;
	private String type;
	private ConstValue upperValue;

	public BooleanExpression.BooleanOperatorEnum getCondition() {
		return condition;
	}

	public ConstValue getConstValue() {
		return constValue;
	}

	public ConstValue getLowerValue() {
		return lowerValue;
	}

	public String getType() {
		return type;
	}

	public ConstValue getUpperValue() {
		return upperValue;
	}
}
