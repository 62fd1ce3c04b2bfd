/*
 * Builds a new GenericDeviceMapper from context, utils and the DeviceViewBinder each time create
 * is called.
 */
package app.devices.items2;

import android.content.Context;

import app.devices.view.DeviceViewBinder;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public abstract class GenericDeviceMapperFactory implements dagger.internal.Factory<GenericDeviceMapper> {
  public static GenericDeviceMapper create(Context context, Utils utils,
      DeviceViewBinder deviceBinder) {
    return new GenericDeviceMapper(context, utils, deviceBinder);
  }
}
