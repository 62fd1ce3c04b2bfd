/*
 * Builds a new HotWaterSensorMapper from the given context and utils each time create is called.
 */
package app.devices.items2;

import android.content.Context;

import de.meldalio.smarthomeb2c.commons.util.Utils;

public abstract class HotWaterSensorMapperFactory implements dagger.internal.Factory<HotWaterSensorMapper> {
  public static HotWaterSensorMapper create(Context context, Utils utils) {
    return new HotWaterSensorMapper(context, utils);
  }
}
