/*
 * Holds a light sensor's reading, sensitivity, limits and condition, copies all five in the copy
 * constructor and compares all five in stateEquals.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.enums.DeviceType;

public class LightSensor extends DeviceModel {

    private String value;
    private int sensitivity;
    /**
     * lowerLimit, upperLimit and condition have no accessors here; in this class they are assigned
     * only by the copy constructor, so a default-constructed sensor keeps them null.
     */
    private String lowerLimit;
    private String upperLimit;
    private String condition;

    public int getSensitivity() {
        return sensitivity;
    }

    @Override
    public DeviceType getType() {
        return DeviceType.LIGHT_SENSOR;
    }

    public String getValue() {
        return value;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    protected boolean stateEquals(DeviceModel o) {
        LightSensor that = (LightSensor) o;
        // The int is checked first; each string field then uses null-safe equality, where null
        // matches only null, and the first mismatch returns false.
        if (sensitivity != that.sensitivity) return false;
        if (value != null ? !value.equals(that.value) : that.value != null) return false;
        if (lowerLimit != null ? !lowerLimit.equals(that.lowerLimit) : that.lowerLimit != null)
            return false;
        if (upperLimit != null ? !upperLimit.equals(that.upperLimit) : that.upperLimit != null)
            return false;
        return condition != null ? condition.equals(that.condition) : that.condition == null;
    }

    @Override
    public String toString() {
        return "LightSensor{" +
                "value='" + value + '\'' +
                ", sensitivity=" + sensitivity +
                ", lowerLimit='" + lowerLimit + '\'' +
                ", upperLimit='" + upperLimit + '\'' +
                ", condition='" + condition + '\'' +
                '}';
    }

    /**
     * Strings are immutable, so copying the references gives an independent copy of all state held
     * here.
     */
    public LightSensor(LightSensor e) {
        super(e);
        value = e.value;
        sensitivity = e.sensitivity;
        lowerLimit = e.lowerLimit;
        upperLimit = e.upperLimit;
        condition = e.condition;
    }

    public LightSensor() {
    }
}
