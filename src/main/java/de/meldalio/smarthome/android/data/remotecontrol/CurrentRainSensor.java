/*
 * Rain sensor variant that reports its type as RAIN_SENSOR_CURRENT along with a fixed situation
 * key; the reading and the state comparison come from AbstractRainSensor.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.enums.DeviceType;

public class CurrentRainSensor extends AbstractRainSensor {
    public CurrentRainSensor() {
    }

    public CurrentRainSensor(CurrentRainSensor other) {
        super(other);
    }

    @Override
    public DeviceType getType() {
        return DeviceType.RAIN_SENSOR_CURRENT;
    }

    @Override
    public String getSituationKey() {
        return "situation_sensor_rain_intensity_unit_current";
    }

}
