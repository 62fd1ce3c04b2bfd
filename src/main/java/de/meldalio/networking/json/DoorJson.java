/*
 * Door device JSON: a type string plus open, state and value flags, all nullable Booleans, on top
 * of the shared device keys. It overrides several base getters with identical bodies and adds
 * setters for the base fields, so a DoorJson can be filled in code as well as by Gson.
 */
package de.meldalio.networking.json;

import com.google.gson.annotations.SerializedName;

public class DoorJson extends AbstractDeviceJson {

    @SerializedName("type")
    private String type;
    @SerializedName("open")
    private Boolean open;
    /**
     * Here "state" is a Boolean, unlike CameraJson and AlarmSysPropertiesJson, where a field of
     * that name is a string.
     */
    @SerializedName("state")
    private Boolean state;
    @SerializedName("value")
    private Boolean value;

    public DoorJson() {
        /* Empty constructor to support GSON deserialization */
    }

    @Override
    public String getBatteryLow() {
        return batteryLow;
    }

    @Override
    public String getName() {
        return name;
    }

    public Boolean getOpen() {
        return open;
    }

    @Override
    public String getSetupConfigUid() {
        return setupConfigUid;
    }

    public Boolean getState() {
        return state;
    }

    @Override
    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public Boolean getValue() {
        return value;
    }

    /**
     * Writes the base class field directly, which works because AbstractDeviceJson's fields are
     * package-private.
     */
    public void setBatteryLow(String batteryLow) {
        this.batteryLow = batteryLow;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpen(Boolean open) {
        this.open = open;
    }

    public void setSetupConfigUid(String setupConfigUid) {
        this.setupConfigUid = setupConfigUid;
    }

    public void setState(Boolean state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setValue(Boolean value) {
        this.value = value;
    }
}
