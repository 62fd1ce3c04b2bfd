package de.meldalio.networking.json;

import com.google.gson.annotations.SerializedName;

/**
 * A dimmer; its level is kept as text, exactly as the JSON sends it.
 */
public class DimmerJson extends AbstractDeviceJson {
    @SerializedName("level")
    private String level;

    public String getLevel() {
        return level;
    }
}
