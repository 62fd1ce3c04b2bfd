/*
 * Models an air humidity sensor as a device whose state is two strings, humidity and temperature,
 * and sorts the humidity into three bands. The copy constructor passes the base fields up and
 * copies both strings. stateEquals compares only those two strings, with null matching only null,
 * and toString prints them.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.enums.DeviceType;

public class AirHumiditySensor extends DeviceModel {
    private static final int LOWER_LIMIT = 40;
    private static final int UPPER_LIMIT = 60;
    private String humidity;
    private String temperature;

    public enum HumidityState {
        DRY,
        COMFORT,
        MOLD
    }

    public AirHumiditySensor() {
    }

    public AirHumiditySensor(AirHumiditySensor other) {
        super(other);
        this.temperature = other.temperature;
        this.humidity = other.humidity;
    }

    public String getHumidity() {
        return this.humidity;
    }

    /**
     * Rounds the parsed humidity to a whole number and checks it against 40 and then 60: 39.4
     * rounds to 39 and gives DRY, 45 gives COMFORT, and 59.5 rounds to 60 and gives MOLD. Humidity
     * must be set to numeric text first, since Float.parseFloat throws on null or non-numeric
     * input.
     */
    public HumidityState getState() {
        int roundedHumidity = Math.round(Float.parseFloat(this.humidity));
        if (roundedHumidity < 40) {
            return HumidityState.DRY;
        }
        if (roundedHumidity < 60) {
            return HumidityState.COMFORT;
        }
        return HumidityState.MOLD;
    }

    public String getTemperature() {
        return this.temperature;
    }

    @Override
    public DeviceType getType() {
        return DeviceType.AIR_HUMIDITY_SENSOR;
    }

    public void setHumidity(String h) {
        this.humidity = h;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    @Override
    protected boolean stateEquals(DeviceModel that) {
        // The cast throws ClassCastException if that is not an AirHumiditySensor.
        AirHumiditySensor hs = (AirHumiditySensor) that;
        String temperature = this.temperature;
        if (temperature != null) {
            if (!temperature.equals(hs.temperature)) {
                return false;
            }
        } else if (hs.temperature != null) {
            return false;
        }
        String humidity = this.humidity;
        String otherHumidity = hs.humidity;
        if (humidity != null) {
            return humidity.equals(otherHumidity);
        }
        if (otherHumidity == null) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "AirHumiditySensor{temperature='" + this.temperature + '\'' + ", humidity='" + this.humidity + '\'' + '}';
    }
}
