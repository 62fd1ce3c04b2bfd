/*
 * Action that targets one device by id and type and carries the ConstValue to apply to it. The
 * constructor stamps the inherited actionType with the simple class name. The equals and hashCode
 * methods combine the three fields declared here with the results of the inherited Action methods.
 * The accessors store and return references directly.
 */
package de.meldalio.smarthomeb2c.networking.client.beans;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class DeviceAction extends Action {
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("deviceType")
    private String deviceType;
    @SerializedName("constValue")
    private ConstValue constValue;

    public DeviceAction() {
        // Sets actionType to "DeviceAction"; Gson runs this no-argument constructor before filling
        // fields, so a JSON object without that key keeps this value.
        this.actionType = this.getClass().getSimpleName();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public ConstValue getConstValue() {
        return constValue;
    }

    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DeviceAction deviceAction = (DeviceAction) o;
        // Comparing constValue delegates to ConstValue.equals, so a difference in scale in its
        // decimal slot makes two actions unequal.
        return Objects.equals(this.deviceId, deviceAction.deviceId) &&
                Objects.equals(this.deviceType, deviceAction.deviceType) &&
                Objects.equals(this.constValue, deviceAction.constValue) &&
                super.equals(o);
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setConstValue(ConstValue constValue) {
        this.constValue = constValue;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public int hashCode() {
        // Includes the inherited hash, matching the super.equals part of the comparison.
        return Objects.hash(deviceId, deviceType, constValue, super.hashCode());
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public String toString() {
        return "class DeviceAction {\n" +
                "    " + toIndentedString(super.toString()) + "\n" +
                "    deviceId: " + toIndentedString(deviceId) + "\n" +
                "    deviceType: " + toIndentedString(deviceType) + "\n" +
                "    constValue: " + toIndentedString(constValue) + "\n" +
                "}";
    }
}
