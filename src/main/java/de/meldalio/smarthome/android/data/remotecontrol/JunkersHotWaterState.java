/*
 * Holds a hot water temperature as a string and offers a parsed float view with a fallback value.
 * Equality compares only the string. The copy constructor copies it after the common fields.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.enums.DeviceType;

public class JunkersHotWaterState extends DeviceModel {

    public String temperature;

    public String getTemperature() {
        return temperature;
    }

    @Override
    public DeviceType getType() {
        return DeviceType.JUNKERS_HOT_CIRCUIT_DEVICE;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    @Override
    protected boolean stateEquals(final DeviceModel o) {
        final JunkersHotWaterState that = (JunkersHotWaterState) o;
        // The raw strings are compared, so "48" and "48.0" are different states even though
        // getTemperatureValue returns 48.0 for both.
        return temperature != null ? temperature.equals(that.temperature) : that.temperature == null;
    }

    @Override
    public String toString() {
        return "JunkersHotWaterDevice{" +
                "temperature='" + temperature + '\'' +
                '}';
    }

    public JunkersHotWaterState() {
    }

    public JunkersHotWaterState(JunkersHotWaterState junkersHotWater) {
        super(junkersHotWater);
        this.temperature = junkersHotWater.temperature;
    }

    /**
     * Returns 5.0 when the string is null or not a number, and the parsed float otherwise.
     * Example: "48.5" gives 48.5f and "abc" gives 5.0f. The stored string is left unchanged.
     */
    public float getTemperatureValue() {
        float temperature = 5.0f;
        try {
            temperature = Float.parseFloat(this.temperature);
        } catch (NumberFormatException | NullPointerException numberFormatException) {
            // missing or unparsable value: keep the default
        }
        return temperature;
    }
}
