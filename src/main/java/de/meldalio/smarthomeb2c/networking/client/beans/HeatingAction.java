/*
 * Adds to the base action a heating mode string, sent under the JSON key heatingMode; actionType
 * defaults to "HeatingAction".
 */
package de.meldalio.smarthomeb2c.networking.client.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Action that switches the heating to a mode.
 */
public class HeatingAction extends Action {

    @SerializedName("heatingMode")
    private String heatingMode;

    public String getHeatingMode() {
        return heatingMode;
    }

    public void setHeatingMode(String heatingMode) {
        this.heatingMode = heatingMode;
    }
}
