/*
 * Device payload that adds current and total consumption readings, each mapped from a JSON key of
 * the same name.
 */
package de.meldalio.networking.json;

import com.google.gson.annotations.SerializedName;

public class PowerConsumptionJson extends AbstractDeviceJson {

    /**
     * Both readings stay unparsed strings, so their units and formatting are whatever the sender
     * supplied. Null means the key was absent or null.
     */
    @SerializedName("currentPowerConsumption")
    private String currentPowerConsumption;

    @SerializedName("totalPowerConsumption")
    private String totalPowerConsumption;


    public String getCurrentPowerConsumption() {
        return currentPowerConsumption;
    }

    public String getTotalPowerConsumption() {
        return totalPowerConsumption;
    }


    public void setCurrentPowerConsumption(String currentPowerConsumption) {
        this.currentPowerConsumption = currentPowerConsumption;
    }

    public void setTotalPowerConsumption(String totalPowerConsumption) {
        this.totalPowerConsumption = totalPowerConsumption;
    }
}
