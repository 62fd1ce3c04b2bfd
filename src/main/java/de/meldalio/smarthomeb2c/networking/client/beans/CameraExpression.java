/*
 * Expression that refers to a camera device by id and type and carries three nullable flags for
 * whether the camera is on, recording or streaming. It declares no accessors for these fields, so
 * outside this class they are reached by reflection, as Gson does through the SerializedName keys.
 * The equals, hashCode and toString methods read these fields together with the base
 * expressionType and expressionId.
 */
package de.meldalio.smarthomeb2c.networking.client.beans;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class CameraExpression extends Expression {
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("deviceType")
    private String deviceType;
    @SerializedName("isCameraOn")
    private Boolean isCameraOn;
    @SerializedName("isCameraRecording")
    private Boolean isCameraRecording;
    @SerializedName("isCameraStreaming")
    private Boolean isCameraStreaming;

    public CameraExpression() {
        // Stamps expressionType with "CameraExpression" so the serialized type name matches this
        // subclass.
        this.expressionType = this.getClass().getSimpleName();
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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CameraExpression cameraExpression = (CameraExpression) o;
        // The flags are Boolean objects, so null, true and false are three distinct states in this
        // comparison, and super.equals adds the base type and id.
        return Objects.equals(this.deviceId, cameraExpression.deviceId) &&
                Objects.equals(this.deviceType, cameraExpression.deviceType) &&
                Objects.equals(this.isCameraOn, cameraExpression.isCameraOn) &&
                Objects.equals(this.isCameraRecording, cameraExpression.isCameraRecording) &&
                Objects.equals(this.isCameraStreaming, cameraExpression.isCameraStreaming) &&
                super.equals(o);
    }

    @Override
    public int hashCode() {
        // Includes the base hash, keeping the hash consistent with the super.equals part of the
        // comparison.
        return Objects.hash(deviceId, deviceType, isCameraOn, isCameraRecording, isCameraStreaming, super.hashCode());
    }

    @Override
    public String toString() {
        return "class CameraExpression {\n" +
                "    " + toIndentedString(super.toString()) + "\n" +
                "    deviceId: " + toIndentedString(deviceId) + "\n" +
                "    deviceType: " + toIndentedString(deviceType) + "\n" +
                "    isCameraOn: " + toIndentedString(isCameraOn) + "\n" +
                "    isCameraRecording: " + toIndentedString(isCameraRecording) + "\n" +
                "    isCameraStreaming: " + toIndentedString(isCameraStreaming) + "\n" +
                "}";
    }
}
