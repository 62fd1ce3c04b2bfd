/*
 * Pairs two recommendation rules, one read by getEntry and one by getExit, with no setters.
 */
package de.meldalio.smarthome.android.data.automations.recommendations;

public class RecommendationAutomation {

	private RecommendationRule entry;
	private RecommendationRule exit;
	
	public RecommendationRule getEntry() {
		return entry;
	}
	
	public RecommendationRule getExit() {
		return exit;
	}
}
