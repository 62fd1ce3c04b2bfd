/*
 * Device payload that adds a light level and a value to the base device fields. Both are strings
 * from the JSON keys "lightLevel" and "value", so callers must parse them if they need numbers.
 */
package de.meldalio.networking.json;

import com.google.gson.annotations.SerializedName;

public class LightJson extends AbstractDeviceJson {


    @SerializedName("lightLevel")
    private String lightLevel;

    @SerializedName("value")
    private String value;

    public String getLightLevel() {
        return lightLevel;
    }

    public String getValue() {
        return this.value;
    }

    public void setLightLevel(String lightLevel) {
        this.lightLevel = lightLevel;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
