package de.meldalio.networking.json;

import com.google.gson.annotations.SerializedName;

/**
 * A carbon monoxide sensor; its reading is kept as text, exactly as received.
 */
public class CarbonMonoxideJson extends AbstractDeviceJson {
    @SerializedName("value")
    private String value;

    public String getValue() {
        return value;
    }
}
