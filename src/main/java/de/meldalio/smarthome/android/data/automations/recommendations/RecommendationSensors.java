/*
 * Groups sensor conditions. getSensorsList returns the field sensor, and getConditionType returns
 * conditiontype, the operator that joins them.
 */
package de.meldalio.smarthome.android.data.automations.recommendations;

import de.meldalio.smarthomeb2c.networking.client.beans.BooleanExpression;

import java.util.List;

public class RecommendationSensors {

	private BooleanExpression.BooleanOperatorEnum conditiontype;
	private List<RecommendationSensor> sensor;
	
	public BooleanExpression.BooleanOperatorEnum getConditionType() {
		return conditiontype;
	}
	
	public List<RecommendationSensor> getSensorsList() {
		return sensor;
	}
	
}
