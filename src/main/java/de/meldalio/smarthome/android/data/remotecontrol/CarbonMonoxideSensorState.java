/*
 * Stores a carbon monoxide reading in a field typed Object, although the setter accepts only a
 * String and the getter casts the field back to String. Equality compares the stored value, and
 * null on both sides counts as equal.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.enums.DeviceType;

public class CarbonMonoxideSensorState extends DeviceModel {

    /**
     * Only setValue and the copy constructor write this field, so it holds a String or null and
     * the cast in getValue cannot fail.
     */
    private Object value;

    @Override
    public DeviceType getType() {
        return DeviceType.CARBON_MONOXIDE;
    }

    public String getValue() {
        return (String) value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    protected boolean stateEquals(final DeviceModel o) {
        final CarbonMonoxideSensorState that = (CarbonMonoxideSensorState) o;
        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public String toString() {
        return "CarbonMonoxideSensor{" +
                "value=" + value +
                '}';
    }

    public CarbonMonoxideSensorState() {
    }

    public CarbonMonoxideSensorState(CarbonMonoxideSensorState carbonMonoxideSensor) {
        super(carbonMonoxideSensor);
        this.value = carbonMonoxideSensor.value;
    }
}
