/*
 * Turns plug state into a ConstValue boolean for the PLUG type: a device maps through isOn, and a
 * string is true only when it equals 'on' exactly, so 'ON' or null give false.
 */
package app.device.support;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.Plug;

public final class PlugStateConverter extends BooleanDeviceConverter<Plug> {

    PlugStateConverter() {
    }

    @Override
    public boolean supports(final DeviceType type) {
        return DeviceType.PLUG == type;
    }

    @Override
    boolean parseBoolean(final String value) {
        return "on".equals(value);
    }

    @Override
    boolean toBoolean(final Plug plug) {
        return plug.isOn();
    }
}
