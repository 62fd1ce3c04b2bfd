/*
 * Power sensor device with a current value and a total, both held as strings.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.enums.DeviceType;

public class PowerConsumptionSensor extends DeviceModel {
    private String value;
    private String total;

    public PowerConsumptionSensor() {
    }

    public PowerConsumptionSensor(PowerConsumptionSensor other) {
        super(other);
        value = other.getValue();
        total = other.getTotal();
    }

    public String getTotal() {
        return total;
    }

    @Override
    public DeviceType getType() {
        return DeviceType.POWER_CONSUMPTION_SENSOR;
    }

    public String getValue() {
        return value;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    protected boolean stateEquals(DeviceModel other) {
        PowerConsumptionSensor powerSensor = (PowerConsumptionSensor) other;
        // Only value decides state equality. A change in total alone, such as "10" to "12" with
        // the same value, leaves the two states equal.
        return value != null ? value.equals(powerSensor.value) : powerSensor.value == null;
    }

    @Override
    public String toString() {
        // Prints value only, not total.
        return "PowerConsumptionSensor{" +
                "value='" + value + '\'' +
                '}';
    }
}
