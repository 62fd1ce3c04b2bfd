/*
 * Holds a device condition for a robot cleaner as Gson-serializable state, under the JSON keys
 * given by the constants: device id, device type, a state string, and five boolean fault flags.
 * Equality and hashing use the inherited Expression state plus only deviceId, deviceType and
 * state. The five flags are carried and printed but never compared, so two instances that differ
 * only in a flag are equal.
 */
package de.meldalio.networking.beans;

import com.google.gson.annotations.SerializedName;

import de.meldalio.smarthomeb2c.networking.client.beans.Expression;

import java.util.Objects;

public class BelnovioExpression extends Expression {

    private static final String SERIALIZED_NAME_DEVICE_ID = "deviceId";
    @SerializedName(SERIALIZED_NAME_DEVICE_ID)
    private String deviceId;

    private static final String SERIALIZED_NAME_DEVICE_TYPE = "deviceType";
    @SerializedName(SERIALIZED_NAME_DEVICE_TYPE)
    private String deviceType;

    private static final String SERIALIZED_STATE = "state";
    @SerializedName(SERIALIZED_STATE)
    private String state;

    private static final String SERIALIZED_LIFTED = "lifted";
    @SerializedName(SERIALIZED_LIFTED)
    private boolean lifted;

    private static final String SERIALIZED_DUST_BOX_FULL = "dustBoxFull";
    @SerializedName(SERIALIZED_DUST_BOX_FULL)
    private boolean dustBoxFull;

    private static final String SERIALIZED_DUST_BOX_INSERTED = "dustBoxInserted";
    /**
     * A new instance starts with the dust box counted as inserted, while every other flag starts
     * false until a setter or deserialization changes it.
     */
    @SerializedName(SERIALIZED_DUST_BOX_INSERTED)
    private boolean dustBoxInserted = true;

    private static final String SERIALIZED_DOCKING_STATION_NOT_FOUND = "dockingStationNotFound";
    @SerializedName(SERIALIZED_DOCKING_STATION_NOT_FOUND)
    private boolean dockingStationNotFound;

    private static final String SERIALIZED_STUCK = "stuck";
    @SerializedName(SERIALIZED_STUCK)
    private boolean stuck;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof BelnovioExpression)) return false;
        // The superclass comparison runs before the local fields are read, so differences in
        // inherited state return false first.
        if (!super.equals(o)) return false;

        BelnovioExpression that = (BelnovioExpression) o;

        // The ternary returns true only when all three of deviceId, deviceType and state match,
        // with Objects.equals treating two nulls as equal.
        return !Objects.equals(getDeviceId(), that.getDeviceId()) || !Objects.equals(getDeviceType(), that.getDeviceType()) || !Objects.equals(getState(), that.getState()) ? false : true;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public String getState() {
        return this.state;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, plus the superclass hash, so objects
        // that are equal also hash alike.
        return Objects.hash(super.hashCode(), getDeviceId(), getDeviceType(), getState());
    }

    public boolean isDockingStationNotFound() {
        return dockingStationNotFound;
    }

    public boolean isDustBoxFull() {
        return dustBoxFull;
    }

    public boolean isDustBoxInserted() {
        return dustBoxInserted;
    }

    public boolean isLifted() {
        return lifted;
    }

    public boolean isStuck() {
        return stuck;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDockingStationNotFound(boolean dockingStationNotFound) {
        this.dockingStationNotFound = dockingStationNotFound;
    }

    public void setDustBoxFull(boolean dustBoxFull) {
        this.dustBoxFull = dustBoxFull;
    }

    public void setDustBoxInserted(boolean dustBoxInserted) {
        this.dustBoxInserted = dustBoxInserted;
    }

    public void setLifted(boolean lifted) {
        this.lifted = lifted;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStuck(boolean stuck) {
        this.stuck = stuck;
    }

    /**
     * Prints every field, including the flags that equals ignores, which helps when two equal
     * instances show different text.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("BelnovioExpression{");
        sb.append("deviceId='").append(deviceId).append('\'');
        sb.append(", deviceType='").append(deviceType).append('\'');
        sb.append(", state='").append(state).append('\'');
        sb.append(", lifted=").append(lifted);
        sb.append(", dustBoxFull=").append(dustBoxFull);
        sb.append(", dockingStationNotFound=").append(dockingStationNotFound);
        sb.append(", stuck=").append(stuck);
        sb.append(", dustBoxInserted=").append(dustBoxInserted);
        sb.append('}');
        return sb.toString();
    }
}
