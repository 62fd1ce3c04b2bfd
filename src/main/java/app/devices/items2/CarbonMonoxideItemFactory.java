/*
 * Static entry point for building CarbonMonoxideItem, whose constructor is package-private.
 */
package app.devices.items2;

import android.content.Context;

import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class CarbonMonoxideItemFactory {
  public static CarbonMonoxideItem create(Context context, Utils utils) {
    return new CarbonMonoxideItem(context, utils);
  }
}
