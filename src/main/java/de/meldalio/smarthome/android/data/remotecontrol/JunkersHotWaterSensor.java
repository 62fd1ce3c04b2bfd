/*
 * Holds a hot water sensor reading as a string, with a copy constructor and a state comparison on
 * that value.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.enums.DeviceType;

public class JunkersHotWaterSensor extends DeviceModel {

    private String value;

    @Override
    public DeviceType getType() {
        return DeviceType.JUNKERS_HOT_WATER_SENSOR;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    protected boolean stateEquals(DeviceModel o) {
        JunkersHotWaterSensor that = (JunkersHotWaterSensor) o;
        // Null-safe equality: two null values match, a null and a non-null value do not; the cast
        // above throws for other subtypes.
        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public String toString() {
        return "JunkersHotWaterSensor{" +
                "value='" + value + '\'' +
                '}';
    }

    public JunkersHotWaterSensor(JunkersHotWaterSensor e) {
        super(e);
        value = e.getValue();
    }

    public JunkersHotWaterSensor() {
    }

}
