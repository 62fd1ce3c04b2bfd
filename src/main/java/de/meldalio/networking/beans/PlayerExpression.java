/*
 * Describes a condition on a media player as Gson-serializable state: device id and type, a
 * relational operator, a playback control state, and three ConstValue slots for a single volume
 * and a lower and upper volume. Equality and hashing cover all seven local fields plus the
 * inherited Expression state. The three volume slots are independent, so nothing checks that the
 * lower bound stays below the upper one or that only one form is filled.
 */
package de.meldalio.networking.beans;

import com.google.gson.annotations.SerializedName;

import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;
import de.meldalio.smarthomeb2c.networking.client.beans.Expression;
import de.meldalio.smarthomeb2c.networking.client.beans.PlayerValue;
import de.meldalio.smarthomeb2c.networking.client.beans.ValueExpression;

import java.util.Objects;

public class PlayerExpression extends Expression {

    private static final String SERIALIZED_NAME_DEVICE_ID = "deviceId";
    @SerializedName(SERIALIZED_NAME_DEVICE_ID)
    private String deviceId;

    private static final String SERIALIZED_NAME_DEVICE_TYPE = "deviceType";
    @SerializedName(SERIALIZED_NAME_DEVICE_TYPE)
    private String deviceType;

    private static final String RELATIONAL_OPERATOR = "relationalOperator";
    /**
     * The operator type is shared with ValueExpression, so the same operator values work here as
     * in a value condition.
     */
    @SerializedName(RELATIONAL_OPERATOR)
    private ValueExpression.RelationalOperatorEnum relationalOperator;

    private static final String SERIALIZED_PLAYER_STATE = "playerState";
    /**
     * The player state uses PlayerValue's control type, which places playback conditions in the
     * same value set as player commands.
     */
    @SerializedName(SERIALIZED_PLAYER_STATE)
    private PlayerValue.ControlEnum playerState;

    private static final String VOLUME = "volume";
    @SerializedName(VOLUME)
    private ConstValue volume;

    private static final String LOWER_VOLUME = "lowerVolume";
    @SerializedName(LOWER_VOLUME)
    private ConstValue lowerVolume;

    private static final String UPPER_VOLUME = "upperVolume";
    @SerializedName(UPPER_VOLUME)
    private ConstValue upperVolume;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof PlayerExpression)) return false;
        // The superclass comparison must pass before any local field is read.
        if (!super.equals(o)) return false;

        PlayerExpression that = (PlayerExpression) o;

        // The operator and player state are compared with != (by reference), and the device fields
        // and the three volumes with Objects.equals; the result is true only when all seven match.
        return !Objects.equals(getDeviceId(), that.getDeviceId()) || !Objects.equals(getDeviceType(), that.getDeviceType()) || getRelationalOperator() != that.getRelationalOperator() || getPlayerState() != that.getPlayerState() || !Objects.equals(getVolume(), that.getVolume()) || !Objects.equals(getLowerVolume(), that.getLowerVolume()) || !Objects.equals(getUpperVolume(), that.getUpperVolume()) ? false : true;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public ConstValue getLowerVolume() {
        return this.lowerVolume;
    }

    public PlayerValue.ControlEnum getPlayerState() {
        return this.playerState;
    }

    public ValueExpression.RelationalOperatorEnum getRelationalOperator() {
        return this.relationalOperator;
    }

    public ConstValue getUpperVolume() {
        return this.upperVolume;
    }

    public ConstValue getVolume() {
        return this.volume;
    }

    @Override
    public int hashCode() {
        // Uses exactly the fields that equals compares, plus the superclass hash, so equal objects
        // hash alike.
        return Objects.hash(super.hashCode(), getDeviceId(), getDeviceType(), getRelationalOperator(), getPlayerState(), getVolume(), getLowerVolume(), getUpperVolume());
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setLowerVolume(ConstValue lowerVolume) {
        this.lowerVolume = lowerVolume;
    }

    /**
     * The control value is stored as playerState, the field the JSON key "playerState" maps to.
     */
    public void setPlayerState(PlayerValue.ControlEnum controlEnum) {
        this.playerState = controlEnum;
    }

    public void setRelationalOperator(ValueExpression.RelationalOperatorEnum relationalOperatorEnum) {
        this.relationalOperator = relationalOperatorEnum;
    }

    public void setUpperVolume(ConstValue upperVolume) {
        this.upperVolume = upperVolume;
    }

    public void setVolume(ConstValue volume) {
        this.volume = volume;
    }

    /**
     * Null volumes and a null operator print as "null", because StringBuilder.append writes a null
     * reference that way.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PlayerExpression{");
        sb.append("deviceId='").append(deviceId).append('\'');
        sb.append(", deviceType='").append(deviceType).append('\'');
        sb.append(", relationalOperator=").append(relationalOperator);
        sb.append(", playerState=").append(playerState);
        sb.append(", volume=").append(volume);
        sb.append(", lowerVolume=").append(lowerVolume);
        sb.append(", upperVolume=").append(upperVolume);
        sb.append('}');
        return sb.toString();
    }
}
