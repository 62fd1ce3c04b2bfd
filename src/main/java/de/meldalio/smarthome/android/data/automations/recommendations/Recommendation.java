package de.meldalio.smarthome.android.data.automations.recommendations;

/**
 * One recommended automation of the recommendation payload: its texts, icon, category, sort
 * priority (lower comes first) and the automation it sets up.
 */
public class Recommendation {

	private String id;
	private String title;
	private String shortDescription;
	private String description;
	private String details;
	private String icon;
	private String category;
	private int priority;
	private RecommendationAutomation automation;
	/** Set for recommendations that need a camera, which only registered users may use. */
	private boolean cameraRestrictions;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public String getDescription() {
		return description;
	}

	public String getDetails() {
		return details;
	}

	public String getIcon() {
		return icon;
	}

	public String getCategory() {
		return category;
	}

	public int getPriority() {
		return priority;
	}

	public RecommendationAutomation getAutomation() {
		return automation;
	}

	public boolean hasCameraRestrictions() {
		return cameraRestrictions;
	}
}
