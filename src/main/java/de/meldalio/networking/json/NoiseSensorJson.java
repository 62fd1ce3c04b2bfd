/*
 * Device payload that adds a noise level, taken as a string from the JSON key "noiseLevel". The
 * getter and setter do no conversion.
 */
package de.meldalio.networking.json;

import com.google.gson.annotations.SerializedName;

public class NoiseSensorJson extends AbstractDeviceJson {

    @SerializedName("noiseLevel")
    private String noiseLevel;

    public String getNoiseLevel() {
        return noiseLevel;
    }

    public void setNoiseLevel(String noiseLevel) {
        this.noiseLevel = noiseLevel;
    }
}
