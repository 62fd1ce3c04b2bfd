package de.meldalio.networking.json;

import com.google.gson.annotations.SerializedName;

/**
 * A blind or shutter; its level is kept as text, exactly as the JSON sends it.
 */
public class BlindControlJson extends AbstractDeviceJson {
    @SerializedName("level")
    private String level;

    public String getLevel() {
        return level;
    }
}
