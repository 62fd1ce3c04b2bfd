package de.meldalio.networking.json;

import com.google.gson.annotations.SerializedName;

/**
 * A Junkers hot water sensor; its reading is kept as text, exactly as received.
 */
public class JunkersSensorJson extends AbstractDeviceJson {
    @SerializedName("value")
    private String value;

    public String getValue() {
        return value;
    }
}
