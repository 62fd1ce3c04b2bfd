/*
 * Holds a CO2 sensor reading as a string. Two states with the same uuid are equal only when their
 * values match, and two nulls count as equal. The copy constructor reads the value through its
 * getter after the parent has copied the common fields.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.enums.DeviceType;

public class Co2SensorState extends DeviceModel {

    private String value;

    @Override
    public DeviceType getType() {
        return DeviceType.CO2_SENSOR;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    protected boolean stateEquals(final DeviceModel o) {
        final Co2SensorState that = (Co2SensorState) o;
        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public String toString() {
        return "Co2Sensor{" +
                "value='" + value + '\'' +
                '}';
    }

    public Co2SensorState() {
    }

    public Co2SensorState(Co2SensorState co2Sensor) {
        super(co2Sensor);
        this.value = co2Sensor.getValue();
    }
}
