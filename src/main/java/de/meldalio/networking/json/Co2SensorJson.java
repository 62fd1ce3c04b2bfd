/*
 * Device JSON carrying one extra reading, the "carbonDioxideLevel" key, held as a raw string with
 * a getter and setter.
 */
package de.meldalio.networking.json;

import com.google.gson.annotations.SerializedName;

public class Co2SensorJson extends AbstractDeviceJson {

    @SerializedName("carbonDioxideLevel")
    private String carbonDioxideLevel;

    public Co2SensorJson() {
    }

    public String getCarbonDioxideLevel() {
        return carbonDioxideLevel;
    }

    public void setCarbonDioxideLevel(String carbonDioxideLevel) {
        this.carbonDioxideLevel = carbonDioxideLevel;
    }
}
