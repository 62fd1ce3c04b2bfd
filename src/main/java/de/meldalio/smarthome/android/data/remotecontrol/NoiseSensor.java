/*
 * Noise sensor device with one string reading, reported as type NOISE_SENSOR.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.enums.DeviceType;

public class NoiseSensor extends DeviceModel {
    private String value;

    public NoiseSensor() {
    }

    public NoiseSensor(NoiseSensor other) {
        super(other);
        value = other.getValue();
    }

    @Override
    public DeviceType getType() {
        return DeviceType.NOISE_SENSOR;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    protected boolean stateEquals(DeviceModel other) {
        NoiseSensor noiseSensor = (NoiseSensor) other;
        // Null-safe comparison of the reading: two null readings are equal, while null and "40"
        // are not.
        return value != null ? value.equals(noiseSensor.value) : noiseSensor.value == null;
    }

    @Override
    public String toString() {
        // Delegates to DeviceModel's toString.
        return super.toString();
    }
}
