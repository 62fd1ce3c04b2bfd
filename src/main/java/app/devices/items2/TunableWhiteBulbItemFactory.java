/*
 * Static entry point for building TunableWhiteBulbItem, whose constructor is package-private, with
 * the DeviceApi its action sends commands through.
 */
package app.devices.items2;

import android.content.Context;

import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class TunableWhiteBulbItemFactory {
  public static TunableWhiteBulbItem create(Context context, Utils utils, DeviceApi commands) {
    return new TunableWhiteBulbItem(context, utils, commands);
  }
}
