/*
 * Builds a new HotCircuitMapper from the given context and utils on every create call.
 */
package app.devices.items2;

import android.content.Context;

import de.meldalio.smarthomeb2c.commons.util.Utils;

public abstract class HotCircuitMapperFactory implements dagger.internal.Factory<HotCircuitMapper> {
  public static HotCircuitMapper create(Context context, Utils utils) {
    return new HotCircuitMapper(context, utils);
  }
}
