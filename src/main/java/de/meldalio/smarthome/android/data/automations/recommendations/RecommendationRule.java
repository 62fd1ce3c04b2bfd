/*
 * Bundles one rule: the actions to run, a service carrying a notification, the triggers, and two
 * doubles, delay and duration. The code here does not fix their units.
 */
package de.meldalio.smarthome.android.data.automations.recommendations;

import java.util.List;

public class RecommendationRule {

	private List<RecommendationAction> actions;
	private double delay;
	private double duration;
	private RecommendationService service;
	private RecommendationTriggers triggers;
	
	public List<RecommendationAction> getActions() {
		return actions;
	}
	
	public double getDelay() {
		return delay;
	}
	
	public double getDuration() {
		return duration;
	}
	
	public RecommendationService getService() {
		return service;
	}
	
	public RecommendationTriggers getTriggers() {
		return triggers;
	}
	
}
