/*
 * Device JSON with one extra key, airPressure, kept as the string the JSON carries; no numeric
 * parsing happens here.
 */
package de.meldalio.networking.json;

import com.google.gson.annotations.SerializedName;

public class AirPressureJson extends AbstractDeviceJson {
    @SerializedName("airPressure")
    private String airPressure;

    public String getAirPressure() {
        return airPressure;
    }

    public void setAirPressure(String airPressure) {
        this.airPressure = airPressure;
    }
}
