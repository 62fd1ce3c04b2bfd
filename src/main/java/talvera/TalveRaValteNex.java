/*
 * Page policy for wind and gust sensors on the remote screen. from builds a details dialog
 * fragment titled by sensor type and returns null for all other types. Extra pages and the initial
 * page index are delegated to RemotePageDefaults, which receives this policy and the arguments
 * unchanged.
 */
package talvera;

import app.devices.SceneStore;
import app.devices.reorder.FragmentHolder;
import app.remote2.RemotePageDefaults;
import app.remote2.RemotePagePolicy;
import app.resources.ResourceIds;

import android.os.Bundle;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.util.TypedValue2;
import de.meldalio.smarthomeb2c.devices.talvera.remotecontrol.levelb.TalveRaDetailsDialogRemote;

import java.util.List;

public class TalveRaValteNex implements RemotePagePolicy {
  @Override
  public List extraPagesFrom(DeviceModel remoteControllable, RemotePagePolicy.PageType i, boolean showExtrasExpanded, Bundle bundle, Boolean devicePagePinnedToRight) {
    return RemotePageDefaults.extraPagesFrom(this, remoteControllable, i, showExtrasExpanded, bundle, devicePagePinnedToRight);
  }

  @Override
  public FragmentHolder from(DeviceModel remoteControllable, RemotePagePolicy.PageType i) {
    // Each call builds a new fragment; only the title resource differs between the two sensor
    // types.
    if (remoteControllable.getType() == DeviceType.WIND_SENSOR) {
      return new FragmentHolder(
        new TalveRaDetailsDialogRemote(),
        new TypedValue2(ResourceIds.ResourceIds2.wind_sensor_title)
      );
    } else if (remoteControllable.getType() == DeviceType.GUST_SENSOR) {
      return new FragmentHolder(
        new TalveRaDetailsDialogRemote(),
        new TypedValue2(ResourceIds.ResourceIds2.gust_sensor_title)
      );
    }
    // Any device type other than the two sensors gets no fragment from this policy.
    return null;
  }

  @Override
  public int getInitialPageIndex(DeviceModel remoteControllable, int totalPages, boolean showExtrasExpanded, SceneStore SceneStore) {
    return RemotePageDefaults.getInitialPageIndex(this, remoteControllable, totalPages, showExtrasExpanded, SceneStore);
  }
}
