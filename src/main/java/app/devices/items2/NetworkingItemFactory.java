/*
 * Static entry point for building NetworkingItem, whose constructor is package-private, from a
 * context, the utilities, a networking facade and a tile binder.
 */
package app.devices.items2;

import android.content.Context;

import app.ui.devices.DeviceBinder;
import app.ui.devices.DeviceTileItem;
import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class NetworkingItemFactory {
  public static NetworkingItem create(Context context, Utils utils, NetworkingFacade networking,
      DeviceBinder<DeviceTileItem> binder) {
    return new NetworkingItem(context, utils, networking, binder);
  }
}
