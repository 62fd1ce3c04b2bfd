/*
 * Static entry point for building BindingItem, whose constructor is package-private, from a
 * context, the utilities and the tile binder to delegate to.
 */
package app.devices.items2;

import android.content.Context;

import app.ui.devices.DeviceBinder;
import app.ui.devices.DeviceTileItem;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class BindingItemFactory {
  public static BindingItem create(Context context, Utils utils, DeviceBinder<DeviceTileItem> binder) {
    return new BindingItem(context, utils, binder);
  }
}
