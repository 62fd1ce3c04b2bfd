/*
 * Top-level container of recommendation categories and recommendations, plus a version string kept
 * in the field ver and read through getVersion.
 */
package de.meldalio.smarthome.android.data.automations.recommendations;

import java.util.List;

public class RecommendationData {

	private List<RecommendationCategory> categories;
	private List<Recommendation> recommendations;
	private String ver;
	
	public List<RecommendationCategory> getCategories() {
		return categories;
	}
	
	public List<Recommendation> getRecommendations() {
		return recommendations;
	}
	
	public String getVersion() {
		return ver;
	}
}
