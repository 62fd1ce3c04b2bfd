/*
 * Same model as GustSensor but of type WIND_SENSOR, named "TalveRa" in toString.
 */
package app.talvera;

import de.meldalio.networking.enums.DeviceType;

public class TalveRa extends AbstractTalveRa {
    @Override
    public DeviceType getType() {
        return DeviceType.WIND_SENSOR;
    }

    public TalveRa(TalveRa other) {
        super(other, "TalveRa");
    }

    public TalveRa() {
        super("TalveRa");
    }
}
