/*
 * Sensor model of type GUST_SENSOR, named "GustSensor" in toString, with a copy constructor taking
 * another GustSensor.
 */
package app.talvera;

import de.meldalio.networking.enums.DeviceType;

public class GustSensor extends AbstractTalveRa {

    @Override
    public DeviceType getType() {
        return DeviceType.GUST_SENSOR;
    }

    public GustSensor(GustSensor other) {
        super(other, "GustSensor");
    }

    public GustSensor() {
        super("GustSensor");
    }
}
