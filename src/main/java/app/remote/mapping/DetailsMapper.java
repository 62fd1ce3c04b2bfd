package app.remote.mapping;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.util.TypedValue2;

import javax.inject.Inject;

/**
 * The title of a remote's details page: the device's name, which a Harmony AV device also gives as
 * its action name (a non-AV device's is its functional name, which RemoteDetailsPageFactory reads
 * itself).
 */
public class DetailsMapper {
  @Inject
  public DetailsMapper() {
  }

  public TypedValue2 map(DeviceModel device) {
    return new TypedValue2(device.getName());
  }
}
