/*
 * Builds a new IrrigationMapper from the context, utils, the networking facade that sends commands
 * and the timer updater, each time create is called.
 */
package app.devices.items2;

import android.content.Context;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthomeb2c.commons.service.IrrigationTimerCacheUpdater;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public abstract class IrrigationMapperFactory implements dagger.internal.Factory<IrrigationMapper> {
  public static IrrigationMapper create(Context context, Utils utils,
      NetworkingFacade networkingFacade, IrrigationTimerCacheUpdater irrigationTimerUpdater) {
    return new IrrigationMapper(context, utils, networkingFacade, irrigationTimerUpdater);
  }
}
