/*
 * Holds a constant value in one of several typed slots: boolean, integer, decimal, string, three
 * value objects from this package, and a camera state enum. Gson maps each slot to its JSON key,
 * and the camera state travels as the exact strings ON, OFF or RECORD through the nested enum's
 * adapter. Nothing here enforces that only one slot is set; each getter simply returns its own
 * field, which is null when unset. Equality, hashing and printing cover all eight slots, and
 * setDoubleValue and setNumberValue both write the same decimal field.
 */
package de.meldalio.smarthomeb2c.networking.client.beans;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Objects;

public class ConstValue {
    @SerializedName("booleanValue")
    private Boolean booleanValue;
    @SerializedName("integerValue")
    private Integer integerValue;
    /**
     * Stored as a BigDecimal despite the key name, so the decimal keeps its exact digits and scale
     * rather than being rounded to a binary double.
     */
    @SerializedName("doubleValue")
    private BigDecimal doubleValue;
    @SerializedName("stringValue")
    private String stringValue;
    @SerializedName("hsbValue")
    private HSBValue hsbValue;
    @SerializedName("twValue")
    private TWValue twValue;
    @SerializedName("playerValue")
    private PlayerValue playerValue;
    @SerializedName("cameraValue")
    private CameraValueEnum cameraValue;

    /**
     * Gets or Sets cameraValue
     */
    @JsonAdapter(CameraValueEnum.Adapter.class)
    public enum CameraValueEnum {
        ON("ON"),

        OFF("OFF"),

        RECORD("RECORD");

        private String value;

        CameraValueEnum(String value) {
            this.value = value;
        }

        /**
         * Performs a case-sensitive match on the stored strings; "RECORD" gives RECORD, while
         * "record" or null throws IllegalArgumentException.
         */
        public static CameraValueEnum fromValue(String value) {
            for (CameraValueEnum b : CameraValueEnum.values()) {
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
         * Writes a constant as its value string and parses it back through fromValue, so camera
         * states other than the three exact strings fail deserialization.
         */
        public static class Adapter extends TypeAdapter<CameraValueEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final CameraValueEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public CameraValueEnum read(final JsonReader jsonReader) throws IOException {
                String value = jsonReader.nextString();
                return CameraValueEnum.fromValue(value);
            }
        }
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        // Unset slots print as the word null instead of throwing.
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public CameraValueEnum getCameraValue() {
        return cameraValue;
    }

    public BigDecimal getDoubleValue() {
        return doubleValue;
    }

    public HSBValue getHsbValue() {
        return hsbValue;
    }

    public Integer getIntegerValue() {
        return integerValue;
    }

    public PlayerValue getPlayerValue() {
        return playerValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ConstValue constValue = (ConstValue) o;
        // The doubleValue slot is compared with BigDecimal.equals, which also compares scale, so
        // constants parsed from 1.0 and 1.00 are not equal.
        return Objects.equals(this.booleanValue, constValue.booleanValue) &&
                Objects.equals(this.integerValue, constValue.integerValue) &&
                Objects.equals(this.doubleValue, constValue.doubleValue) &&
                Objects.equals(this.stringValue, constValue.stringValue) &&
                Objects.equals(this.hsbValue, constValue.hsbValue) &&
                Objects.equals(this.twValue, constValue.twValue) &&
                Objects.equals(this.playerValue, constValue.playerValue) &&
                Objects.equals(this.cameraValue, constValue.cameraValue);
    }

    public String getStringValue() {
        return stringValue;
    }

    public TWValue getTwValue() {
        return twValue;
    }

    public Boolean getBooleanValue() {
        return booleanValue;
    }

    @Override
    public int hashCode() {
        // BigDecimal.hashCode also depends on scale, which keeps the hash in line with equals for
        // the decimal slot.
        return Objects.hash(booleanValue, integerValue, doubleValue, stringValue, hsbValue, twValue, playerValue, cameraValue);
    }

    public void setBooleanValue(Boolean booleanValue) {
        this.booleanValue = booleanValue;
    }

    public void setCameraValue(CameraValueEnum cameraValue) {
        this.cameraValue = cameraValue;
    }

    public void setDoubleValue(BigDecimal doubleValue) {
        this.doubleValue = doubleValue;
    }

    /**
     * Writes the same doubleValue field as setDoubleValue, so whichever of the two is called last
     * wins; there is no separate numberValue slot.
     */
    public void setNumberValue(BigDecimal numberValue) {
        this.doubleValue = numberValue;
    }

    public void setHsbValue(HSBValue hsbValue) {
        this.hsbValue = hsbValue;
    }

    public void setIntegerValue(Integer integerValue) {
        this.integerValue = integerValue;
    }

    public void setPlayerValue(PlayerValue playerValue) {
        this.playerValue = playerValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    public void setTwValue(TWValue twValue) {
        this.twValue = twValue;
    }

    @Override
    public String toString() {
        // Prints every slot, whether set or not, and shows unset slots as null.
        return "class ConstValue {\n" +
                "    booleanValue: " + toIndentedString(booleanValue) + "\n" +
                "    integerValue: " + toIndentedString(integerValue) + "\n" +
                "    doubleValue: " + toIndentedString(doubleValue) + "\n" +
                "    stringValue: " + toIndentedString(stringValue) + "\n" +
                "    hsbValue: " + toIndentedString(hsbValue) + "\n" +
                "    twValue: " + toIndentedString(twValue) + "\n" +
                "    playerValue: " + toIndentedString(playerValue) + "\n" +
                "    cameraValue: " + toIndentedString(cameraValue) + "\n" +
                "}";
    }
}
