/*
 * Produces the List<ChipSupport> by passing ten device helpers, from WindowContactHelper to
 * ShutterDeviceTypeProvider, into AppModule.provideDeviceList. get() always throws
 * IllegalStateException, so the list is only available through the static provideHandlers. The
 * module's result goes through checkNotNullFromProvides, which throws NullPointerException if the
 * module returns null.
 */
package app.di7;

import app.activation.ActivationPaths;
import airhumidity.AirHumidityHelper;
import app.di9.EnergyTile;
import app.lights.LightsHelper;
import app.monitoring.ChipSupport;
import app.device.motion.MotionHelper;
import app.remotecontrol.PlugsHelper;
import app.factory.remotecontrol.TemperatureHelper;
import app.factory.ShutterDeviceTypeProvider;
import di.remotecontrol.SmokeDetectorHelper;
import app.devices2.WaterDetectorHelper;
import app.di.factories.WindowContactHelper;

import java.util.List;

public final class HandlerListFactory implements dagger.internal.Factory<List<ChipSupport>> {
  @Override
  public List<ChipSupport> get() {
    throw new IllegalStateException("java.util.List<ChipSupport> cannot be provided without an @Provides-annotated method.");
  }

  /**
   * Arguments are forwarded in the same order they are declared; the module alone decides how they
   * become list entries.
   */
  public static List<ChipSupport> provideHandlers(AppModule instance,
      WindowContactHelper windowContactHelp, LightsHelper lightsHelper,
      TemperatureHelper remoteControlHelper, EnergyTile energyTile, MotionHelper motionHelper,
      SmokeDetectorHelper smokeDetectorHelper, WaterDetectorHelper waterDetectorHelper,
      AirHumidityHelper airHumidityHelper, PlugsHelper plugsHelper,
      ShutterDeviceTypeProvider deviceTypeProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDeviceList(windowContactHelp, lightsHelper, remoteControlHelper, energyTile, motionHelper, smokeDetectorHelper, waterDetectorHelper, airHumidityHelper, plugsHelper, deviceTypeProvider));
  }
}
