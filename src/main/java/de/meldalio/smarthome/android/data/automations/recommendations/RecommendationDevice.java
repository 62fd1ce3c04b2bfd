/*
 * Describes a device condition in a recommendation: a type, a parent type held in the snake_case
 * field parent_type, and a constant value with lower and upper bounds. There are no setters.
 */
package de.meldalio.smarthome.android.data.automations.recommendations;

import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;

public class RecommendationDevice {

	private ConstValue constValue;
	private ConstValue lowerValue;
	private String parent_type;
	private String type;
	private ConstValue upperValue;
	
	public ConstValue getConstValue() {
		return constValue;
	}
	
	public ConstValue getLowerValue() {
		return lowerValue;
	}
	
	public String getParentType() {
		return parent_type;
	}
	
	public String getType() {
		return type;
	}
	
	public ConstValue getUpperValue() {
		return upperValue;
	}
}
