/*
 * Wraps one string value, returned as held by getValue.
 */
package de.meldalio.smarthome.android.data.automations.recommendations;

public class RecommendationPresence {

	private String value;
	
	public String getValue() {
		return value;
	}
}
