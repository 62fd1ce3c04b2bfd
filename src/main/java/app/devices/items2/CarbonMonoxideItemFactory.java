package app.devices.items2;

import android.content.Context;

import dagger.internal.Factory;
import de.meldalio.smarthomeb2c.commons.util.Utils;

/**
 * Builds a carbon monoxide mapper from context and utilities.
 */
public final class CarbonMonoxideItemFactory implements Factory<CarbonMonoxideItem> {
  public static CarbonMonoxideItem create(Context context, Utils utils) {
    return new CarbonMonoxideItem(context, utils);
  }
}
