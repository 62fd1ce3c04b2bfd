/*
 * Maps carbon monoxide readings given as strings onto alarm level strings for the CARBON_MONOXIDE
 * type; converting a device object throws UnsupportedOperationException.
 */
package app.device.support;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.Co2SensorState;

public final class CarbonMonoxideConverter extends StringDeviceConverter<Co2SensorState> {

    CarbonMonoxideConverter() {
    }

    @Override
    public boolean supports(final DeviceType type) {
        return DeviceType.CARBON_MONOXIDE == type;
    }

    /**
     * 'normal' gives 'no_alarm', 'alarm' gives 'emergency', and any other string gives 'warning';
     * a null value passes the first test and then throws NullPointerException at value.equals.
     */
    @Override
    String parseStringValue(final String value) {
        if ("normal".equals(value)) {
            return "no_alarm";
        }
        return value.equals("alarm") ? "emergency" : "warning";
    }

    @Override
    String toStringValue(final Co2SensorState device) {
        throw new UnsupportedOperationException("device not supported");
    }
}
