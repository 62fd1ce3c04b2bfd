/*
 * Maps smoke detector strings to a ConstValue boolean for SMOKE_DETECTOR: only the exact string
 * 'smoke' gives true, and any other value or null gives false; converting a device object throws
 * UnsupportedOperationException.
 */
package app.device.support;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.SmokeDetector;

public final class SmokeDetectorConverter extends BooleanDeviceConverter<SmokeDetector> {

    SmokeDetectorConverter() {
    }

    @Override
    public boolean supports(final DeviceType type) {
        return DeviceType.SMOKE_DETECTOR == type;
    }

    @Override
    boolean parseBoolean(final String value) {
        return "smoke".equals(value);
    }

    @Override
    boolean toBoolean(final SmokeDetector alarm) {
        throw new UnsupportedOperationException("device not supported");
    }
}
