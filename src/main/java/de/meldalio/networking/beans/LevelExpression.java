/*
 * Describes a condition on a device's level as Gson-serializable state, made of a device id and
 * type, a relational operator, and three ConstValue slots: a single level and a lower and upper
 * bound. Equality and hashing cover every local field plus the inherited Expression state, so
 * changing any field changes both results. Nothing here links the three level slots: no check ties
 * lowerLevel to upperLevel or makes level and the bounds exclude each other.
 */
package de.meldalio.networking.beans;

import com.google.gson.annotations.SerializedName;

import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;
import de.meldalio.smarthomeb2c.networking.client.beans.Expression;
import de.meldalio.smarthomeb2c.networking.client.beans.ValueExpression;

import java.util.Objects;

public class LevelExpression extends Expression {

    private static final String SERIALIZED_NAME_DEVICE_ID = "deviceId";
    @SerializedName(SERIALIZED_NAME_DEVICE_ID)
    private String deviceId;

    private static final String SERIALIZED_NAME_DEVICE_TYPE = "deviceType";
    @SerializedName(SERIALIZED_NAME_DEVICE_TYPE)
    private String deviceType;

    private static final String SERIALIZED_NAME_RELATIONAL_OPERATOR = "relationalOperator";
    /**
     * The operator type comes from ValueExpression, so this class takes the same operator values
     * that a value condition uses.
     */
    @SerializedName(SERIALIZED_NAME_RELATIONAL_OPERATOR)
    private ValueExpression.RelationalOperatorEnum relationalOperator;

    private static final String SERIALIZED_NAME_LEVEL = "level";
    /**
     * Any of the three level slots may stay null, and a null is kept as is and printed as "null".
     */
    @SerializedName(SERIALIZED_NAME_LEVEL)
    private ConstValue level;

    private static final String SERIALIZED_NAME_LOWER_LEVEL = "lowerLevel";
    @SerializedName(SERIALIZED_NAME_LOWER_LEVEL)
    private ConstValue lowerLevel;

    private static final String SERIALIZED_NAME_UPPER_LEVEL = "upperLevel";
    @SerializedName(SERIALIZED_NAME_UPPER_LEVEL)
    private ConstValue upperLevel;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof LevelExpression)) return false;
        // The superclass must agree before any local field is compared.
        if (!super.equals(o)) return false;

        LevelExpression that = (LevelExpression) o;

        // The operator is compared with != (by reference), and the other fields with
        // Objects.equals; the result is true only when all six match.
        return !Objects.equals(getDeviceId(), that.getDeviceId()) || !Objects.equals(getDeviceType(), that.getDeviceType()) || getRelationalOperator() != that.getRelationalOperator() || !Objects.equals(getLevel(), that.getLevel()) || !Objects.equals(getLowerLevel(), that.getLowerLevel()) || !Objects.equals(getUpperLevel(), that.getUpperLevel()) ? false : true;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public ConstValue getLevel() {
        return this.level;
    }

    public ConstValue getLowerLevel() {
        return this.lowerLevel;
    }

    public ValueExpression.RelationalOperatorEnum getRelationalOperator() {
        return this.relationalOperator;
    }

    public ConstValue getUpperLevel() {
        return this.upperLevel;
    }

    @Override
    public int hashCode() {
        // Combines the same six fields as equals with the superclass hash, keeping hashing
        // consistent with equality.
        return Objects.hash(super.hashCode(), getDeviceId(), getDeviceType(), getRelationalOperator(), getLevel(), getLowerLevel(), getUpperLevel());
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setLevel(ConstValue level) {
        this.level = level;
    }

    public void setLowerLevel(ConstValue lowerLevel) {
        this.lowerLevel = lowerLevel;
    }

    /**
     * The argument is stored under relationalOperator, the name that the JSON key uses.
     */
    public void setRelationalOperator(ValueExpression.RelationalOperatorEnum relationalOperatorEnum) {
        this.relationalOperator = relationalOperatorEnum;
    }

    public void setUpperLevel(ConstValue upperLevel) {
        this.upperLevel = upperLevel;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("LevelExpression{");
        sb.append("deviceId='").append(deviceId).append('\'');
        sb.append(", deviceType='").append(deviceType).append('\'');
        sb.append(", relationalOperator=").append(relationalOperator);
        sb.append(", level=").append(level);
        sb.append(", lowerLevel=").append(lowerLevel);
        sb.append(", upperLevel=").append(upperLevel);
        sb.append('}');
        return sb.toString();
    }
}
