/*
 * Compares the value of one device, named by id and type, with a constant, or, for the two range
 * operators, with a lower and an upper bound, and all of these fields are mapped by Gson. The
 * operator enum carries its own TypeAdapter, so it is written and read as its wire text. The
 * constructor sets the inherited expressionType to the runtime class's simple name. Equality
 * combines the six fields here with Expression's own equals and hashCode.
 */
package de.meldalio.smarthomeb2c.networking.client.beans;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Objects;

/**
 * Expression comparing one device's value with a constant (or, for BETWEEN and OUTSIDE, with a
 * lower and an upper value); the fields are those of ValueExpressionAllOf.
 */
public class ValueExpression extends Expression {

    /**
     * The annotation makes Gson use Adapter for this enum wherever it appears, in place of its
     * default handling by constant name.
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
         * Exact, case-sensitive match; "gt" or null throws IllegalArgumentException, which
         * Adapter.read lets propagate to the Gson caller.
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
                // Reads the next token as text and maps it through fromValue, so unknown text
                // fails the whole parse.
                return RelationalOperatorEnum.fromValue(jsonReader.nextString());
            }
        }
    }

    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("deviceType")
    private String deviceType;
    @SerializedName("relationalOperator")
    private RelationalOperatorEnum relationalOperator;
    /**
     * Nothing in this class ties which of constValue, lowerValue and upperValue are set to the
     * operator; all three are kept and compared.
     */
    @SerializedName("constValue")
    private ConstValue constValue;
    @SerializedName("lowerValue")
    private ConstValue lowerValue;
    @SerializedName("upperValue")
    private ConstValue upperValue;

    public ValueExpression() {
        // Sets the inherited type tag, "ValueExpression" for an instance of this class itself.
        this.expressionType = this.getClass().getSimpleName();
    }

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

    public RelationalOperatorEnum getRelationalOperator() {
        return relationalOperator;
    }

    public void setRelationalOperator(RelationalOperatorEnum relationalOperator) {
        this.relationalOperator = relationalOperator;
    }

    public ConstValue getConstValue() {
        return constValue;
    }

    public void setConstValue(ConstValue constValue) {
        this.constValue = constValue;
    }

    /**
     * Alias of setConstValue that writes the same field; there is no matching getValue.
     */
    public void setValue(ConstValue value) {
        this.constValue = value;
    }

    public ConstValue getLowerValue() {
        return lowerValue;
    }

    public void setLowerValue(ConstValue lowerValue) {
        this.lowerValue = lowerValue;
    }

    /**
     * Alias that writes lowerValue; in the same way setMaxValue writes upperValue.
     */
    public void setMinValue(ConstValue minValue) {
        this.lowerValue = minValue;
    }

    public ConstValue getUpperValue() {
        return upperValue;
    }

    public void setUpperValue(ConstValue upperValue) {
        this.upperValue = upperValue;
    }

    public void setMaxValue(ConstValue maxValue) {
        this.upperValue = maxValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ValueExpression other = (ValueExpression) o;
        // After the six local fields match, the result also needs Expression's equals to accept
        // the pair.
        return Objects.equals(deviceId, other.deviceId) &&
                Objects.equals(deviceType, other.deviceType) &&
                Objects.equals(relationalOperator, other.relationalOperator) &&
                Objects.equals(constValue, other.constValue) &&
                Objects.equals(lowerValue, other.lowerValue) &&
                Objects.equals(upperValue, other.upperValue) &&
                super.equals(o);
    }

    @Override
    public int hashCode() {
        // Mixes in super.hashCode, so the hash follows the same parts that equals compares.
        return Objects.hash(deviceId, deviceType, relationalOperator, constValue, lowerValue, upperValue, super.hashCode());
    }
}
