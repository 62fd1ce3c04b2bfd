/*
 * Rain sensor variant that reports type RAIN_SENSOR along with a fixed situation key; the reading
 * and the comparison come from AbstractRainSensor.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.enums.DeviceType;

public class RainSensor extends AbstractRainSensor {
    public RainSensor() {
    }

    public RainSensor(RainSensor other) {
        super(other);
    }

    @Override
    public DeviceType getType() {
        return DeviceType.RAIN_SENSOR;
    }

    @Override
    public String getSituationKey() {
        return "situation_sensor_rain_intensity_unit";
    }

}
