/*
 * Static entry point for building BulbItem, whose constructor is package-private, with the
 * DeviceApi its toggle action uses.
 */
package app.devices.items2;

import android.content.Context;

import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class BulbItemFactory {
  public static BulbItem create(Context context, Utils utils, DeviceApi commands) {
    return new BulbItem(context, utils, commands);
  }
}
