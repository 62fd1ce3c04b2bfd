/*
 * Describes a condition on a bulb device as an Expression subtype that Gson maps to JSON: a device
 * id and type, a switched-on flag, a relational operator and three brightness values. Each field's
 * JSON key comes from a SERIALIZED_NAME constant through @SerializedName, so renaming a Java field
 * leaves the JSON unchanged, while editing a constant changes the key on the wire. equals and
 * hashCode both fold in the superclass result and the same seven fields, which keeps the two
 * consistent.
 */
package de.meldalio.networking.beans;

import com.google.gson.annotations.SerializedName;

import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;
import de.meldalio.smarthomeb2c.networking.client.beans.Expression;
import de.meldalio.smarthomeb2c.networking.client.beans.ValueExpression;

import java.util.Objects;

public class BulbExpression extends Expression {

    private static final String SERIALIZED_NAME_DEVICE_ID = "deviceId";

    @SerializedName(SERIALIZED_NAME_DEVICE_ID)
    private String deviceId;

    private static final String SERIALIZED_NAME_DEVICE_TYPE = "deviceType";

    @SerializedName(SERIALIZED_NAME_DEVICE_TYPE)
    private String deviceType;

    private static final String SERIALIZED_NAME_SWITCHED_ON = "switchedOn";

    /**
     * The Java field is isSwitchedOn but its JSON key is switchedOn; as a primitive boolean it
     * reads false until set.
     */
    @SerializedName(SERIALIZED_NAME_SWITCHED_ON)
    private boolean isSwitchedOn;

    private static final String SERIALIZED_NAME_RELATIONAL_OPERATOR = "relationalOperator";

    /**
     * An enum, so equals compares it by identity with ==, which is enough because each enum
     * constant exists once.
     */
    @SerializedName(SERIALIZED_NAME_RELATIONAL_OPERATOR)
    private ValueExpression.RelationalOperatorEnum relationalOperator;

    private static final String SERIALIZED_NAME_BRIGHTNESS = "brightness";

    /**
     * brightness, lowerBrightness and upperBrightness are ConstValue objects compared with
     * Objects.equals, so their equality is decided by ConstValue's own equals, and a null only
     * matches null.
     */
    @SerializedName(SERIALIZED_NAME_BRIGHTNESS)
    private ConstValue brightness;

    private static final String SERIALIZED_NAME_LOWER_BRIGHTNESS = "lowerBrightness";

    @SerializedName(SERIALIZED_NAME_LOWER_BRIGHTNESS)
    private ConstValue lowerBrightness;

    /**
     * Use the constant as it is named; the JSON key it supplies is upperBrightness.
     */
    private static final String SERIALIZED_NAME_UPEER_BRIGHTNESS = "upperBrightness";

    @SerializedName(SERIALIZED_NAME_UPEER_BRIGHTNESS)
    private ConstValue upperBrightness;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof lets a subclass instance pass this check; Expression.equals is then consulted
        // before any field here is compared.
        if (!(o instanceof BulbExpression)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        BulbExpression that = (BulbExpression) o;
        return isSwitchedOn() == that.isSwitchedOn() &&
                Objects.equals(getDeviceId(), that.getDeviceId()) &&
                Objects.equals(getDeviceType(), that.getDeviceType()) &&
                getRelationalOperator() == that.getRelationalOperator() &&
                Objects.equals(getBrightness(), that.getBrightness()) &&
                Objects.equals(getLowerBrightness(), that.getLowerBrightness()) &&
                Objects.equals(getUpperBrightness(), that.getUpperBrightness());
    }

    /**
     * Get brightness
     *
     * @return brightness
     **/
    public ConstValue getBrightness() {
        return brightness;
    }

    /**
     * Get deviceId
     *
     * @return deviceId
     **/
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Get deviceType
     *
     * @return deviceType
     **/
    public String getDeviceType() {
        return deviceType;
    }

    /**
     * Get lowerBrightness
     *
     * @return lowerBrightness
     **/
    public ConstValue getLowerBrightness() {
        return lowerBrightness;
    }

    /**
     * Get relationalOperator
     *
     * @return relationalOperator
     **/
    public ValueExpression.RelationalOperatorEnum getRelationalOperator() {
        return relationalOperator;
    }

    /**
     * Get upperBrightness
     *
     * @return upperBrightness
     **/
    public ConstValue getUpperBrightness() {
        return upperBrightness;
    }

    @Override
    public int hashCode() {
        // Hashes super.hashCode plus every field equals compares, so equal objects hash alike;
        // changing a field while the object sits in a hash-based collection leaves it filed under
        // the old hash.
        return Objects.hash(super.hashCode(), getDeviceId(), getDeviceType(), isSwitchedOn(), getRelationalOperator(), getBrightness(), getLowerBrightness(),
                getUpperBrightness());
    }

    /**
     * Get switchedOn
     *
     * @return switchedOn
     **/
    public boolean isSwitchedOn() {
        return isSwitchedOn;
    }

    public void setBrightness(ConstValue brightness) {
        this.brightness = brightness;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setLowerBrightness(ConstValue lowerBrightness) {
        this.lowerBrightness = lowerBrightness;
    }

    public void setRelationalOperator(ValueExpression.RelationalOperatorEnum relationalOperator) {
        this.relationalOperator = relationalOperator;
    }

    public void setSwitchedOn(boolean isSwitchedOn) {
        this.isSwitchedOn = isSwitchedOn;
    }

    public void setUpperBrightness(ConstValue upperBrightness) {
        this.upperBrightness = upperBrightness;
    }

    @Override
    public String toString() {
        // Prints only the fields declared in this class, quoting the two strings.
        return "BulbExpression{" +
                "deviceId='" + deviceId + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", isSwitchedOn=" + isSwitchedOn +
                ", relationalOperator=" + relationalOperator +
                ", brightness=" + brightness +
                ", lowerBrightness=" + lowerBrightness +
                ", upperBrightness=" + upperBrightness +
                '}';
    }
}
