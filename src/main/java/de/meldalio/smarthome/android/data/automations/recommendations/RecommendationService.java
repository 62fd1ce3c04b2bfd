package de.meldalio.smarthome.android.data.automations.recommendations;

/**
 * Holds the notification that a rule's service carries.
 */
public class RecommendationService {

	private RecommendationNotification notification;
	
	public RecommendationNotification getNotification() {
		return notification;
	}
}
