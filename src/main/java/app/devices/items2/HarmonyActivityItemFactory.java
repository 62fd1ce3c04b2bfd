/*
 * Static entry point for building HarmonyActivityItem, whose constructor is package-private. The
 * networking facade comes before the binder in both signatures.
 */
package app.devices.items2;

import android.content.Context;

import app.ui.devices.DeviceBinder;
import app.ui.devices.DeviceTileItem;
import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class HarmonyActivityItemFactory {
  public static HarmonyActivityItem create(Context context, Utils utils,
      NetworkingFacade networking, DeviceBinder<DeviceTileItem> binder) {
    return new HarmonyActivityItem(context, utils, networking, binder);
  }
}
