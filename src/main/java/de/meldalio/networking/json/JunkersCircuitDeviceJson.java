package de.meldalio.networking.json;

import com.google.gson.annotations.SerializedName;

/**
 * A Junkers heating circuit; its temperature is kept as text, exactly as received.
 */
public class JunkersCircuitDeviceJson extends AbstractDeviceJson {
    @SerializedName("temperature")
    private String temperature;

    public String getTemperature() {
        return temperature;
    }
}
