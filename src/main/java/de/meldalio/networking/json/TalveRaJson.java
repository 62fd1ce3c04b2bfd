/*
 * Carries two string fields, wind direction and wind level, bound by @SerializedName to keys of
 * the same names and kept as raw text without parsing or range checks.
 */
package de.meldalio.networking.json;

import com.google.gson.annotations.SerializedName;

public class TalveRaJson extends AbstractDeviceJson {

    @SerializedName("windDirection")
    private String windDirection;

    @SerializedName("windLevel")
    private String windLevel;

    public String getWindDirection() {
        return windDirection;
    }

    public String getWindLevel() {
        return windLevel;
    }

    public void setWindDirection(String windDirection) {
        this.windDirection = windDirection;
    }

    public void setWindLevel(String windLevel) {
        this.windLevel = windLevel;
    }

}
