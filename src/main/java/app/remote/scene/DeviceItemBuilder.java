package app.remote.scene;

import android.content.Context;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

/**
 * Used to create a DeviceListItem based on a DeviceModel.
 */
public interface DeviceItemBuilder {

  /**
   * Return null when this builder does not handle the device, so the next one is tried.
   */
  DeviceListItem build(DeviceModel device, Context context);
}
