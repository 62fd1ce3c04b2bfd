/*
 * Maps window contact strings to a ConstValue boolean for WINDOW_CONTACT: only the exact string
 * 'open' gives true, and any other value or null gives false; converting a device object throws
 * UnsupportedOperationException.
 */
package app.device.support;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.WindowContactState;

public final class WindowContactConverter extends BooleanDeviceConverter<WindowContactState> {

    WindowContactConverter() {
    }

    @Override
    public boolean supports(final DeviceType type) {
        return DeviceType.WINDOW_CONTACT == type;
    }

    @Override
    boolean parseBoolean(final String value) {
        return "open".equals(value);
    }

    @Override
    boolean toBoolean(final WindowContactState state) {
        throw new UnsupportedOperationException("device not supported");
    }
}
