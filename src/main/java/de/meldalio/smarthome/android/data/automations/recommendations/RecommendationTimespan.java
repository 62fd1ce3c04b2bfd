/*
 * Describes a time window for a trigger: start and end values, start and end delays, and the
 * selected days, all kept as strings. Gson's SerializedName maps the lowercase keys such as
 * "enddelay" onto these camelCase fields.
 */
package de.meldalio.smarthome.android.data.automations.recommendations;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendationTimespan {

	@SerializedName("enddelay")
  private String endDelay;

	@SerializedName("endvalue")
	private String endValue;

	/**
	 * Has no SerializedName, so Gson matches it by its field name, selectedDays.
	 */
	private List<String> selectedDays;

	@SerializedName("startdelay")
	private String startDelay;

	@SerializedName("startvalue")
	private String startValue;

  public String getEndDelay() {
		return endDelay;
	}
	
	public String getEndValue() {
		return endValue;
	}
	
	public List<String> getSelectedDays() {
		return selectedDays;
	}
	
	public String getStartDelay() {
		return startDelay;
	}
	
	public String getStartValue() {
		return startValue;
	}
}
