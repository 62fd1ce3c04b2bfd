/*
 * Builds a new WindowContactMapper from the given context and utils each time create is called.
 */
package app.devices.items2;

import android.content.Context;

import de.meldalio.smarthomeb2c.commons.util.Utils;

public abstract class WindowContactMapperFactory implements dagger.internal.Factory<WindowContactMapper> {
  public static WindowContactMapper create(Context context, Utils utils) {
    return new WindowContactMapper(context, utils);
  }
}
