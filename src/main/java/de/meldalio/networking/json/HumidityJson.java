package de.meldalio.networking.json;

import com.google.gson.annotations.SerializedName;

/**
 * An air humidity sensor; its reading is kept as text, exactly as received.
 */
public class HumidityJson extends AbstractDeviceJson {
    @SerializedName("value")
    private String value;

    public String getValue() {
        return value;
    }
}
