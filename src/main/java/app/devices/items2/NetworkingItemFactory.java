package app.devices.items2;

import android.content.Context;

import app.binding.DeviceBinder;
import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthomeb2c.commons.util.Utils;

/**
 * Builds a networking mapper; the networking facade is passed along but not kept by it.
 */
public final class NetworkingItemFactory {
  public static NetworkingItem create(Context context, Utils utils, NetworkingFacade networking,
      DeviceBinder binder) {
    return new NetworkingItem(context, utils, networking, binder);
  }
}
