/*
 * Adds to the base action a device id, a device type and a list of sub ids, each mapped by Gson
 * under the same JSON name. setSubIds keeps the caller's list reference, so later changes to that
 * list show here, and a null stays null.
 */
package de.meldalio.smarthomeb2c.networking.client.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Action that groups a player with the players named by subIds.
 */
public class PlayerGroupAction extends Action {

    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("deviceType")
    private String deviceType;
    @SerializedName("subIds")
    private List<String> subIds;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public List<String> getSubIds() {
        return subIds;
    }

    public void setSubIds(List<String> subIds) {
        this.subIds = subIds;
    }
}
