/*
 * Groups what can trigger a rule: presence, a sensor group, a list of timespans and a condition
 * type. Here the condition type is a plain String, while RecommendationSensors uses an enum.
 */
package de.meldalio.smarthome.android.data.automations.recommendations;

import java.util.List;

public class RecommendationTriggers {

	private String conditionType;
	private RecommendationPresence presence;
	private RecommendationSensors sensors;
	private List<RecommendationTimespan> timespans;
	
	public String getConditionType() {
		return conditionType;
	}
	
	public RecommendationPresence getPresence() {
		return presence;
	}
	
	public RecommendationSensors getSensors() {
		return sensors;
	}
	
	public List<RecommendationTimespan> getTimespans() {
		return timespans;
	}
	
}
