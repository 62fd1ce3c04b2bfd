/*
 * Writes a camera's state as a ConstValue camera mode for the CAMERA type; string input is
 * rejected with UnsupportedOperationException.
 */
package app.device.support;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;

public class CameraConverter extends DeviceConverter<Camera> {

    CameraConverter() {
    }

    /**
     * For a proxied camera, recording wins, then live view gives ON, else OFF; e.g. proxied, not
     * recording, live view on gives ON. A camera that is not proxied always maps to RECORD,
     * whatever its other flags say.
     */
    private ConstValue.CameraValueEnum toCameraMode(final Camera device) {
        if (device.isProxied()) {
            if (device.isRecording()) {
                return ConstValue.CameraValueEnum.RECORD;
            } else {
                return device.isLiveView() ? ConstValue.CameraValueEnum.ON : ConstValue.CameraValueEnum.OFF;
            }
        }
        return ConstValue.CameraValueEnum.RECORD;
    }

    @Override
    public boolean supports(final DeviceType type) {
        return DeviceType.CAMERA == type;
    }

    @Override
    public void writeValue(final ConstValue constValue, final Camera device) {
        constValue.setCameraValue(toCameraMode(device));
    }

    @Override
    public void writeString(final ConstValue constValue, final String value) {
        throw new UnsupportedOperationException("device not supported");
    }
}
