/*
 * Interface that maps one DeviceModel to another; whether a new object is returned is up to each
 * implementation.
 */
package app.remote.scene;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

public interface DeviceMapper2 {
  DeviceModel map(DeviceModel model);
}
