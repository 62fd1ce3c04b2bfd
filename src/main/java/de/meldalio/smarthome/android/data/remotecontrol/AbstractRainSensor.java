/*
 * Base class for the rain sensor device kinds. It adds one string reading, treats that reading as
 * the device state, and leaves each subclass to supply its type and a situation key string.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import java.util.Objects;

public abstract class AbstractRainSensor extends DeviceModel {
    private String deviceValue;

    public AbstractRainSensor() {
    }

    public AbstractRainSensor(AbstractRainSensor other) {
        super(other);
        deviceValue = other.getDeviceValue();
    }

    public String getDeviceValue() {
        return deviceValue;
    }

    /**
     * Each subclass returns its own constant key string.
     */
    public abstract String getSituationKey();

    public void setDeviceValue(String deviceValue) {
        this.deviceValue = deviceValue;
    }

    @Override
    protected boolean stateEquals(DeviceModel other) {
        // The cast assumes the caller passes a sensor from this family; a null reading equals only
        // another null reading.
        AbstractRainSensor rainSensor = (AbstractRainSensor) other;
        return Objects.equals(deviceValue, rainSensor.deviceValue);
    }

    @Override
    public String toString() {
        return "RainSensor{" +
                "deviceValue='" + deviceValue + '\'' +
                '}';
    }

}
