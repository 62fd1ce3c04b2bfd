/*
 * Applies a camera DeviceAction to a copy of the device from copyDevice by setting its recording
 * and live-view flags. An action with an integer or string value is read one way, and one with
 * neither is read through its camera value. Any exception inside the try leaves both flags false.
 */
package app.devicecontrol.handlers;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;
import de.meldalio.smarthomeb2c.networking.client.beans.DeviceAction;

import app.device.DeviceCopier;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;

public final class CameraActionHandler extends ActionHandler<DeviceAction, Camera> {

  CameraActionHandler(DeviceRegistry registry, DeviceCopier copier) {
    super(registry, copier);
  }

  @Override
  public Camera handle(DeviceAction action) {

    Camera result = copyDevice(action);

    try {
      ConstValue value = action.getConstValue();

      if (value.getIntegerValue() != null || value.getStringValue() != null) {
        // Only proxied cameras look at the value; other cameras always start recording whenever an
        // integer or string is present.
        if (result.isProxied()) {
          Integer recordingCount = value.getIntegerValue();

          // For example, a count of 3 starts recording, while a count of 0 or null falls back to
          // the string, where only "ON" turns live view on.
          if (recordingCount != null && recordingCount > 0) {
            // set recording
            result.setRecording(true);
          } else {
            result.setLiveView("ON".equals(value.getStringValue()));
          }
        } else {
          // set recording
          result.setRecording(true);
        }
      } else {
        // A camera value outside these three cases leaves both flags as copied, and a null camera
        // value throws here and is caught below.
        switch (value.getCameraValue()) {
          case RECORD:
            result.setRecording(true);
            break;
          case ON:
            result.setLiveView(true);
            break;
          case OFF:
            result.setLiveView(false);
            break;
        }
      }
    } catch (Exception e) {
      // Failure resets both flags instead of propagating, so the caller still gets the copy.
      result.setLiveView(false);
      result.setRecording(false);
    }

    return result;
  }

  @Override boolean supports(DeviceAction action) {
    return DeviceType.CAMERA.getText().equals(action.getDeviceType());
  }

}
