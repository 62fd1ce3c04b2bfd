/*
 * Boolean converter for the hot-water device type. A model maps to its load flag. A string counts
 * as true only when it is exactly lowercase "on", so "ON", "off" or null all give false.
 */
package app.device.support;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.JunkersHotWaterDevice;

public final class JunkersHotWaterConverter extends BooleanDeviceConverter<JunkersHotWaterDevice> {

    JunkersHotWaterConverter() {
    }

    @Override
    public boolean supports(DeviceType deviceType) {
        return DeviceType.JUNKERS_HOT_WATER_DEVICE == deviceType;
    }

    @Override
    boolean parseBoolean(String value) {
        return "on".equals(value);
    }

    @Override
    boolean toBoolean(JunkersHotWaterDevice model) {
        return model.getLoad();
    }
}
