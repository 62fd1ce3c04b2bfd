package app.di2;

import app.device3.DeviceFamily;
import app.device3.SpeedportProPlusFamily;

import dagger.internal.Provider;

import injection.BindingChecks;
import injection.BindingFactory;

/**
 * Supplies the SpeedportProPlusFamily binding as a DeviceFamily through ServiceModule.
 */
public final class RoomFactory implements BindingFactory<DeviceFamily> {
  private final ServiceModule module;

  private final Provider<SpeedportProPlusFamily> provider;

  public RoomFactory(ServiceModule module, Provider<SpeedportProPlusFamily> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DeviceFamily get() {
    return BindingChecks.checkProvided(module.provideSpeedportProPlusFamily(provider.get()));
  }

  public static RoomFactory create(
      ServiceModule module, Provider<SpeedportProPlusFamily> provider) {
    return new RoomFactory(module, provider);
  }

  /** Proxies {@link ServiceModule#provideSpeedportProPlusFamily(SpeedportProPlusFamily)}. */
  public static DeviceFamily provideRoom(ServiceModule instance, SpeedportProPlusFamily zoneFamily) {
    return BindingChecks.checkProvided(instance.provideSpeedportProPlusFamily(zoneFamily));
  }
}
