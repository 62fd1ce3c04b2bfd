/*
 * Writes the fixed string SITUATION_ALARM for the SIRENE type: the device path and the string path
 * both ignore their input, so any siren or string, null included, yields that same value.
 */
package app.device.support;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.Siren;

public class SirenSituationConverter extends StringDeviceConverter<Siren> {

    SirenSituationConverter() {
    }

    @Override
    public boolean supports(final DeviceType type) {
        return DeviceType.SIRENE == type;
    }

    @Override
    String parseStringValue(final String value) {
        return "SITUATION_ALARM";
    }

    @Override
    String toStringValue(final Siren siren) {
        return "SITUATION_ALARM";
    }
}
