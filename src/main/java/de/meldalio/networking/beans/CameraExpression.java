/*
 * Describes a condition on a camera device as an Expression subtype: a device id, a device type
 * and a camera state enum, each given its JSON key through Gson's @SerializedName. equals and
 * hashCode combine the superclass result with all three fields, and toString nests the superclass
 * text inside an indented block.
 */
package de.meldalio.networking.beans;

import com.google.gson.annotations.SerializedName;

import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;
import de.meldalio.smarthomeb2c.networking.client.beans.Expression;

import java.util.Objects;

public class CameraExpression extends Expression {
    private static final String SERIALIZED_NAME_DEVICE_ID = "deviceId";

    @SerializedName(SERIALIZED_NAME_DEVICE_ID)
    private String deviceId;

    private static final String SERIALIZED_NAME_DEVICE_TYPE = "deviceType";

    @SerializedName(SERIALIZED_NAME_DEVICE_TYPE)
    private String deviceType;

    private static final String SERIALIZED_CAMERA_STATE = "cameraState";

    @SerializedName(SERIALIZED_CAMERA_STATE)
    private ConstValue.CameraValueEnum cameraState;

    /**
     * Indents every line after the first by four spaces so that a multi-line nested string lines
     * up inside the braces; null gives the text "null". For "a\nb" it returns "a\n    b".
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
        } else if (!(o instanceof CameraExpression)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            CameraExpression that = (CameraExpression) o;
            // The nested conditionals stop at the first mismatch, checking deviceId, then
            // deviceType, then cameraState, and report equality only when all three match.
            return !Objects.equals(this.deviceId, that.deviceId) ? false : (!Objects.equals(this.deviceType, that.deviceType) ? false : Objects.equals(this.cameraState, that.cameraState));
        }
    }

    public ConstValue.CameraValueEnum getCameraState() {
        return this.cameraState;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    @Override
    public int hashCode() {
        // Hashes the same values that equals compares, super.hashCode included, so equal objects
        // produce equal hashes.
        return Objects.hash(new Object[]{super.hashCode(), this.deviceId, this.deviceType, this.cameraState});
    }

    public void setCameraState(ConstValue.CameraValueEnum cameraState) {
        this.cameraState = cameraState;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public String toString() {
        // Shows the text of Expression.toString indented inside a "class CameraExpression" block;
        // the three fields of this class are not printed themselves.
        return "class CameraExpression {\n    " + this.toIndentedString(super.toString()) + "\n}";
    }
}
