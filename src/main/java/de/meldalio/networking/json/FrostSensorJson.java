/*
 * Device payload that adds one frost flag to the base device fields.
 */
package de.meldalio.networking.json;

import com.google.gson.annotations.SerializedName;

public class FrostSensorJson extends AbstractDeviceJson {

    /**
     * Read from the JSON key "value". A missing key leaves it at false.
     */
    @SerializedName("value")
    private boolean frostDetected;

    public boolean isFrostDetected() {
        return this.frostDetected;
    }

    public void setFrostDetected(boolean frostDetected) {
        this.frostDetected = frostDetected;
    }
}
