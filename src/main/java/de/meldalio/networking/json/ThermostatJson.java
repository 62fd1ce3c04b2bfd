package de.meldalio.networking.json;

import com.google.gson.annotations.SerializedName;

/**
 * A thermostat; its temperature is kept as text, exactly as received.
 */
public class ThermostatJson extends AbstractDeviceJson {
    @SerializedName("temperature")
    private String temperature;

    public String getTemperature() {
        return temperature;
    }
}
