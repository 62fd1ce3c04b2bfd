/*
 * Standalone holder for the same four geofence fields as GeofenceExpression. It does not extend
 * Expression, so it has no expressionId or expressionType. It declares its own OperationEnum with
 * its own Gson adapter, a type distinct from GeofenceExpression.OperationEnum, so converting
 * between the two goes through the value strings, e.g. fromValue(other.getValue()). The class has
 * no accessors; its private fields are reached only by reflection, such as Gson's, and within the
 * class only equals, hashCode and toString read them.
 */
package de.meldalio.smarthomeb2c.networking.client.beans;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Objects;

public class GeofenceExpressionAllOf {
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
         * Uses the same case-sensitive lookup as in GeofenceExpression; text other than "ENTER" or
         * "EXIT", including null, throws IllegalArgumentException.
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
         * Reads and writes the bare value string, so this type's JSON form for operation is
         * identical to GeofenceExpression's.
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
            // Because exact classes are compared, a GeofenceExpression with the same four values
            // never equals an instance of this type.
            return false;
        }
        GeofenceExpressionAllOf geofenceExpressionAllOf = (GeofenceExpressionAllOf) o;
        // Objects.equals on enums compares identity, so operation only matches a constant of this
        // class's own OperationEnum.
        return Objects.equals(this.deviceId, geofenceExpressionAllOf.deviceId) &&
                Objects.equals(this.deviceType, geofenceExpressionAllOf.deviceType) &&
                Objects.equals(this.operation, geofenceExpressionAllOf.operation) &&
                Objects.equals(this.name, geofenceExpressionAllOf.name);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares.
        return Objects.hash(deviceId, deviceType, operation, name);
    }

    @Override
    public String toString() {
        // Prints all four fields, with unset ones shown as null.
        return "class GeofenceExpressionAllOf {\n" +
                "    deviceId: " + toIndentedString(deviceId) + "\n" +
                "    deviceType: " + toIndentedString(deviceType) + "\n" +
                "    operation: " + toIndentedString(operation) + "\n" +
                "    name: " + toIndentedString(name) + "\n" +
                "}";
    }
}
