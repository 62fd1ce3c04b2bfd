/*
 * Static entry point for building TunableWhiteColorItem, whose constructor is package-private,
 * with the DeviceApi for its action and the DeviceRepository for the sibling lookup.
 */
package app.devices.items2;

import android.content.Context;

import app.devicemenu.DeviceRepository;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class TunableWhiteColorItemFactory {
  public static TunableWhiteColorItem create(Context context, Utils utils, DeviceApi commands,
      DeviceRepository repository) {
    return new TunableWhiteColorItem(context, utils, commands, repository);
  }
}
