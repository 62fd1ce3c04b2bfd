package de.meldalio.smarthome.android.data.automations.recommendations;

/**
 * A category of the recommendation payload: its id, the text key of its name and how many
 * recommendations it holds.
 */
public class RecommendationCategory {

	private String id;
	private String name;
	private int count;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
