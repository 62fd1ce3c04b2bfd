/*
 * Static entry point for building WaterDetectorItem, whose constructor is package-private.
 */
package app.devices.items2;

import android.content.Context;

import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class WaterDetectorItemFactory {
  public static WaterDetectorItem create(Context context, Utils utils) {
    return new WaterDetectorItem(context, utils);
  }
}
