/*
 * Standalone holder for the same five camera fields as CameraExpression. It does not extend
 * Expression, so it has no expressionId or expressionType and cannot stand in an expression tree.
 * It has no accessors or constructor arguments; its private fields are reached only by reflection,
 * such as Gson's, and equals, hashCode and toString cover exactly those five fields.
 */
package de.meldalio.smarthomeb2c.networking.client.beans;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class CameraExpressionAllOf {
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
        // Because exact classes are compared, a CameraExpression with identical camera fields
        // never equals an instance of this type.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CameraExpressionAllOf cameraExpressionAllOf = (CameraExpressionAllOf) o;
        return Objects.equals(this.deviceId, cameraExpressionAllOf.deviceId) &&
                Objects.equals(this.deviceType, cameraExpressionAllOf.deviceType) &&
                Objects.equals(this.isCameraOn, cameraExpressionAllOf.isCameraOn) &&
                Objects.equals(this.isCameraRecording, cameraExpressionAllOf.isCameraRecording) &&
                Objects.equals(this.isCameraStreaming, cameraExpressionAllOf.isCameraStreaming);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares.
        return Objects.hash(deviceId, deviceType, isCameraOn, isCameraRecording, isCameraStreaming);
    }

    @Override
    public String toString() {
        return "class CameraExpressionAllOf {\n" +
                "    deviceId: " + toIndentedString(deviceId) + "\n" +
                "    deviceType: " + toIndentedString(deviceType) + "\n" +
                "    isCameraOn: " + toIndentedString(isCameraOn) + "\n" +
                "    isCameraRecording: " + toIndentedString(isCameraRecording) + "\n" +
                "    isCameraStreaming: " + toIndentedString(isCameraStreaming) + "\n" +
                "}";
    }
}
