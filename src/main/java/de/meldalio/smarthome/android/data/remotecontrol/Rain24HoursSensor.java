/*
 * Rain sensor variant that reports type RAIN_SENSOR_24HOURS along with its own fixed situation
 * key; the reading and the comparison come from AbstractRainSensor.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.enums.DeviceType;

public class Rain24HoursSensor extends AbstractRainSensor {
    public Rain24HoursSensor() {
    }

    public Rain24HoursSensor(Rain24HoursSensor other) {
        super(other);
    }

    @Override
    public DeviceType getType() {
        return DeviceType.RAIN_SENSOR_24HOURS;
    }

    @Override
    public String getSituationKey() {
        return "situation_sensor_rain_intensity_unit_last_24_hours";
    }
}
