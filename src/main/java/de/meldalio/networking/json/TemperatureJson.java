/*
 * Adds two string fields, temperature and value, each bound by @SerializedName to its own key and
 * stored as text without numeric parsing.
 */
package de.meldalio.networking.json;

import com.google.gson.annotations.SerializedName;

public class TemperatureJson extends AbstractDeviceJson {

    @SerializedName("temperature")
    private String temperature;

    @SerializedName("value")
    private String value;

    public String getTemperature() {
        return temperature;
    }

    public String getValue() {
        return value;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
