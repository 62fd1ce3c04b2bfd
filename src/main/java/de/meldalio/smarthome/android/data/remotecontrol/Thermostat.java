/*
 * Models a thermostat whose state is one temperature string. getTemperatureValue turns it into a
 * float for callers that need a number, while stateEquals and toString work on the raw string. As
 * a result "21" and "21.0" differ in state but give the same float.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.enums.DeviceType;

public class Thermostat extends DeviceModel {
    private String temperature;

    public Thermostat() {
    }

    public Thermostat(Thermostat other) {
        super(other);
        this.temperature = other.temperature;
    }

    // Falls back to 5.0 when the temperature is missing or not a number.
    public float getTemperatureValue() {
        try {
            // For example "21.5" gives 21.5f, while null or "abc" fall back to 5.0f.
            return Float.parseFloat(this.temperature);
        } catch (NumberFormatException | NullPointerException e) {
            return 5.0f;
        }
    }

    public String getTemperature() {
        return this.temperature;
    }

    @Override
    public DeviceType getType() {
        return DeviceType.THERMOSTAT;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    @Override
    protected boolean stateEquals(DeviceModel that) {
        Thermostat t = (Thermostat) that;
        String temperature = this.temperature;
        return temperature != null ? temperature.equals(t.temperature) : t.temperature == null;
    }

    @Override
    public String toString() {
        return "Thermostat{temperature='" + this.temperature + '\'' + '}';
    }
}
