/*
 * Builds a new Co2SensorMapper from the given context and utils each time create is called.
 */
package app.devices.items2;

import android.content.Context;

import de.meldalio.smarthomeb2c.commons.util.Utils;

public abstract class Co2SensorMapperFactory implements dagger.internal.Factory<Co2SensorMapper> {
  public static Co2SensorMapper create(Context context, Utils utils) {
    return new Co2SensorMapper(context, utils);
  }
}
