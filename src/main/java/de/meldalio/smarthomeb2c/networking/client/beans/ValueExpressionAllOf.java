/*
 * Gson-mapped bean describing a comparison on a device: which device and type, a relational
 * operator, and up to three constant values. Gson fills the private fields by reflection using the
 * @SerializedName keys, while the operator enum goes through its own adapter that writes and reads
 * its string value. equals and hashCode cover all six fields, and toString renders a nested,
 * indented block.
 */
package de.meldalio.smarthomeb2c.networking.client.beans;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Objects;

public class ValueExpressionAllOf {

    /**
     * Gson uses Adapter wherever this enum is serialized, so the JSON form is the value string
     * rather than the constant name; for every constant here the two are identical.
     */
    @JsonAdapter(RelationalOperatorEnum.Adapter.class)
    public enum RelationalOperatorEnum {

        GT("GT"),

        LT("LT"),

        GE("GE"),

        LE("LE"),

        EQ("EQ"),

        NE("NE"),

        BETWEEN("BETWEEN"),

        OUTSIDE("OUTSIDE");

        private String value;

        RelationalOperatorEnum(String value) {
            this.value = value;
        }

        /**
         * Linear scan over all constants comparing the stored string exactly, so "GE" yields GE
         * while "ge", an unlisted string or null throws IllegalArgumentException.
         */
        public static RelationalOperatorEnum fromValue(String text) {
            for (RelationalOperatorEnum b : RelationalOperatorEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            throw new IllegalArgumentException("Unexpected value '" + text + "'");
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }

        public static class Adapter extends TypeAdapter<RelationalOperatorEnum> {

            @Override
            public void write(final JsonWriter jsonWriter, final RelationalOperatorEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public RelationalOperatorEnum read(final JsonReader jsonReader) throws IOException {
                // A string not in the enum makes fromValue throw, so the parse fails instead of
                // leaving the field null.
                String value = jsonReader.nextString();
                return RelationalOperatorEnum.fromValue(value);
            }

        }
    }

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("deviceType")
    private String deviceType;

    @SerializedName("relationalOperator")
    private RelationalOperatorEnum relationalOperator;

    @SerializedName("constValue")
    private ConstValue constValue;

    @SerializedName("lowerValue")
    private ConstValue lowerValue;

    @SerializedName("upperValue")
    private ConstValue upperValue;

    /**
     * Returns "null" for absent values and otherwise pushes every continuation line of a
     * multi-line toString four spaces further right, so a nested "class X {\n    a: 1\n}" prints
     * as "class X {\n        a: 1\n    }" beneath its field label.
     */
    private String indent(Object o) {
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
        ValueExpressionAllOf valueExpressionAllOf = (ValueExpressionAllOf) o;
        // Field-by-field comparison via Objects.equals, so two nulls count as equal; ConstValue
        // contributes through its own equals.
        return Objects.equals(this.deviceId, valueExpressionAllOf.deviceId) &&
                Objects.equals(this.deviceType, valueExpressionAllOf.deviceType) &&
                Objects.equals(this.relationalOperator, valueExpressionAllOf.relationalOperator) &&
                Objects.equals(this.constValue, valueExpressionAllOf.constValue) &&
                Objects.equals(this.lowerValue, valueExpressionAllOf.lowerValue) &&
                Objects.equals(this.upperValue, valueExpressionAllOf.upperValue);
    }

    @Override
    public int hashCode() {
        return Objects.hash(deviceId, deviceType, relationalOperator, constValue, lowerValue, upperValue);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ValueExpressionAllOf {\n");

        sb.append("    deviceId: ").append(indent(deviceId)).append("\n");
        sb.append("    deviceType: ").append(indent(deviceType)).append("\n");
        sb.append("    relationalOperator: ").append(indent(relationalOperator)).append("\n");
        sb.append("    constValue: ").append(indent(constValue)).append("\n");
        sb.append("    lowerValue: ").append(indent(lowerValue)).append("\n");
        sb.append("    upperValue: ").append(indent(upperValue)).append("\n");
        sb.append("}");
        return sb.toString();
    }

}
