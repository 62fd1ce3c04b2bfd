/*
 * Models an air pressure sensor whose whole state is one string value, kept as received. The copy
 * constructor copies the base fields and that value. stateEquals treats two sensors as equal in
 * state when both values are equal strings or both are null.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.enums.DeviceType;

public class AirPressureSensor extends DeviceModel {
    private String value;

    public AirPressureSensor() {
    }

    public AirPressureSensor(AirPressureSensor other) {
        super(other);
        this.value = other.value;
    }

    @Override
    public DeviceType getType() {
        return DeviceType.AIR_PRESSURE_SENSOR;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    protected boolean stateEquals(DeviceModel that) {
        // Two null values count as equal, while a null and a non-null value do not.
        AirPressureSensor aps = (AirPressureSensor) that;
        String value = this.value;
        if (value != null) {
            return value.equals(aps.value);
        }
        if (aps.value == null) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "AirPressureSensor{value='" + this.value + '\'' + '}';
    }
}
