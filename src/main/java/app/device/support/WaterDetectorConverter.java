/*
 * Maps water detector strings to integer codes for the WATER_DETECTOR type via IntegerConverter;
 * converting a device object throws UnsupportedOperationException.
 */
package app.device.support;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.WaterDetectorState;

public final class WaterDetectorConverter extends IntegerConverter<WaterDetectorState> {

    WaterDetectorConverter() {
    }

    @Override
    public boolean supports(final DeviceType type) {
        return DeviceType.WATER_DETECTOR == type;
    }

    /**
     * 'dry' gives 1, 'wetness' gives 2 and anything else gives 3; a null value passes the first
     * test and then throws NullPointerException at value.equals.
     */
    @Override
    int parseValue(final String value) {
        if ("dry".equals(value)) {
            return 1;
        }
        if (value.equals("wetness")) {
            return 2;
        }
        return 3;
    }

    @Override
    int toValue(final WaterDetectorState state) {
        throw new UnsupportedOperationException("device not supported");
    }
}
