/*
 * Supplies a shutter's level as toValue for both SHUTTER_CONTROL and VENETIAN_BLIND types via
 * IntegerConverter; parsing a string throws UnsupportedOperationException, so only the device path
 * works.
 */
package app.device.support;

import de.meldalio.networking.enums.DeviceType;

import shutter.ShutterDevice;

public class ShutterPositionConverter extends IntegerConverter<ShutterDevice> {

    ShutterPositionConverter() {
    }

    @Override
    public boolean supports(final DeviceType type) {
        return DeviceType.SHUTTER_CONTROL == type || DeviceType.VENETIAN_BLIND == type;
    }

    @Override
    int parseValue(final String value) {
        throw new UnsupportedOperationException("device not supported");
    }

    @Override
    int toValue(final ShutterDevice shutter) {
        return shutter.getLevel();
    }
}
