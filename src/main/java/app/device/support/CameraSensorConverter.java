/*
 * String converter for camera-sensor devices. Incoming string values pass through unchanged.
 * Converting a model back into a string is not supported and throws UnsupportedOperationException.
 */
package app.device.support;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.CameraSensorState;

public class CameraSensorConverter extends StringDeviceConverter<CameraSensorState> {

    /**
     * Package-private, so instances are created by the factory in this package.
     */
    CameraSensorConverter() {
    }

    @Override
    public boolean supports(DeviceType deviceType) {
        return DeviceType.CAMERA_SENSOR == deviceType;
    }

    @Override
    String parseStringValue(String value) {
        return value;
    }

    @Override
    String toStringValue(CameraSensorState model) {
        throw new UnsupportedOperationException("device not supported");
    }
}
