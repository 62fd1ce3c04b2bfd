/*
 * Models a temperature sensor whose whole state is one string value, kept as received. The copy
 * constructor copies the base fields and that value. stateEquals treats two sensors as equal in
 * state when both values are equal strings or both are null.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.enums.DeviceType;

public class TemperatureSensor extends DeviceModel {
    private String value;

    public TemperatureSensor() {
    }

    public TemperatureSensor(TemperatureSensor other) {
        super(other);
        this.value = other.value;
    }

    @Override
    public DeviceType getType() {
        return DeviceType.TEMPERATURE;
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
        TemperatureSensor tps = (TemperatureSensor) that;
        String value = this.value;
        if (value != null) {
            return value.equals(tps.value);
        }
        if (tps.value == null) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "TemperatureSensor{value='" + this.value + '\'' + '}';
    }
}
