/*
 * Builds a new LightSensorMapper from the given context and utils each time create is called.
 */
package app.devices.items2;

import android.content.Context;

import de.meldalio.smarthomeb2c.commons.util.Utils;

public abstract class LightSensorMapperFactory implements dagger.internal.Factory<LightSensorMapper> {
  public static LightSensorMapper create(Context context, Utils utils) {
    return new LightSensorMapper(context, utils);
  }
}
