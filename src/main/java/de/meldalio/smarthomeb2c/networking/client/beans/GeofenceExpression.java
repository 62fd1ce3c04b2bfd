/*
 * Expression about a device entering or leaving a named geofence: a device id and type, an ENTER
 * or EXIT operation, and the geofence name. The operation travels in JSON as its exact string
 * through the nested enum's Gson adapter, which rejects any other text. The constructor stamps
 * expressionType with the class name. The equals, hashCode and toString methods combine the four
 * fields declared here with the base Expression's type and id. Its OperationEnum is a separate
 * type from the one in GeofenceExpressionAllOf, even though both declare the same constants.
 */
package de.meldalio.smarthomeb2c.networking.client.beans;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Objects;

public class GeofenceExpression extends Expression {
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("deviceType")
    private String deviceType;
    @SerializedName("operation")
    private OperationEnum operation;
    @SerializedName("name")
    private String name;

    /**
     * Gets or Sets operation
     */
    @JsonAdapter(OperationEnum.Adapter.class)
    public enum OperationEnum {
        ENTER("ENTER"),
        EXIT("EXIT");

        private String value;

        OperationEnum(String value) {
            this.value = value;
        }

        /**
         * Performs a case-sensitive linear search; "EXIT" returns EXIT, while "exit", "LEAVE" or
         * null end in IllegalArgumentException.
         */
        public static OperationEnum fromValue(String value) {
            for (OperationEnum b : OperationEnum.values()) {
                if (b.value.equals(value)) {
                    return b;
                }
            }
            throw new IllegalArgumentException("Unexpected value '" + value + "'");
        }
        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }

        /**
         * Serializes a constant as its value string and parses it back through fromValue, so the
         * JSON text must match a value string exactly.
         */
        public static class Adapter extends TypeAdapter<OperationEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final OperationEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public OperationEnum read(final JsonReader jsonReader) throws IOException {
                String value = jsonReader.nextString();
                return OperationEnum.fromValue(value);
            }
        }
    }

    public GeofenceExpression() {
        // Sets the type name to "GeofenceExpression"; a parsed expressionType key overwrites it
        // afterwards.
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

    public String getName() {
        return name;
    }

    public OperationEnum getOperation() {
        return operation;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperation(OperationEnum operation) {
        this.operation = operation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GeofenceExpression geofenceExpression = (GeofenceExpression) o;
        // The four fields declared here are compared first and super.equals last, so the type name
        // and id must also match.
        return Objects.equals(this.deviceId, geofenceExpression.deviceId) &&
                Objects.equals(this.deviceType, geofenceExpression.deviceType) &&
                Objects.equals(this.operation, geofenceExpression.operation) &&
                Objects.equals(this.name, geofenceExpression.name) &&
                super.equals(o);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    @Override
    public int hashCode() {
        // Includes the base hash so that it agrees with the super.equals part of the comparison.
        return Objects.hash(deviceId, deviceType, operation, name, super.hashCode());
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public String toString() {
        // Embeds the base Expression's block first, indented one level, and then prints the four
        // geofence fields.
        return "class GeofenceExpression {\n" +
                "    " + toIndentedString(super.toString()) + "\n" +
                "    deviceId: " + toIndentedString(deviceId) + "\n" +
                "    deviceType: " + toIndentedString(deviceType) + "\n" +
                "    operation: " + toIndentedString(operation) + "\n" +
                "    name: " + toIndentedString(name) + "\n" +
                "}";
    }
}
