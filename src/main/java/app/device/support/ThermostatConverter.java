/*
 * Supplies the thermostat's temperature as toValue for the THERMOSTAT type via DecimalConverter;
 * parsing a string throws UnsupportedOperationException, so only the device path works.
 */
package app.device.support;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.Thermostat;

public final class ThermostatConverter extends DecimalConverter<Thermostat> {

    ThermostatConverter() {
    }

    @Override
    public boolean supports(final DeviceType type) {
        return DeviceType.THERMOSTAT == type;
    }

    @Override
    double parseValue(final String value) {
        throw new UnsupportedOperationException("device not supported");
    }

    @Override
    double toValue(final Thermostat thermostat) {
        return thermostat.getTemperatureValue();
    }
}
