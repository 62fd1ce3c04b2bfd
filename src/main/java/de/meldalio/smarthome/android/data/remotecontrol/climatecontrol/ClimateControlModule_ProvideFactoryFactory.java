/*
 * Dagger factory that adapts ClimateControlModule.provideFactory to a Factory<DeviceStateFactory>.
 * Each get() calls the module again, so every request yields a new ClimateControlFactory.
 */
package de.meldalio.smarthome.android.data.remotecontrol.climatecontrol;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceStateFactory;

public final class ClimateControlModule_ProvideFactoryFactory implements Factory<DeviceStateFactory> {
  private final ClimateControlModule module;

  public ClimateControlModule_ProvideFactoryFactory(ClimateControlModule module) {
    this.module = module;
  }

  public static ClimateControlModule_ProvideFactoryFactory create(ClimateControlModule module) {
    return new ClimateControlModule_ProvideFactoryFactory(module);
  }

  public static DeviceStateFactory provideFactory(ClimateControlModule instance) {
    // Preconditions.checkNotNullFromProvides throws if the module returns null, because the
    // provided binding is non-nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideFactory());
  }

  @Override
  public DeviceStateFactory get() {
    return provideFactory(module);
  }
}
