package app.remote.scene;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

/**
 * Gets a label for a DeviceModel.
 */
public interface DeviceLabelProvider {
  /**
   * Returns the label text for the device.
   */
  String getLabel(DeviceModel device);
}
