package app.di2;

import app.device3.DeviceFamily;
import app.device3.SpeedportProFamily;

import dagger.internal.Provider;

import injection.BindingChecks;
import injection.BindingFactory;

/**
 * Supplies the SpeedportProFamily binding as a DeviceFamily through ServiceModule.
 */
public final class ZoneFactory implements BindingFactory<DeviceFamily> {
  private final ServiceModule module;

  private final Provider<SpeedportProFamily> provider;

  public ZoneFactory(ServiceModule module, Provider<SpeedportProFamily> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DeviceFamily get() {
    return BindingChecks.checkProvided(module.provideSpeedportProFamily(provider.get()));
  }

  public static ZoneFactory create(
      ServiceModule module, Provider<SpeedportProFamily> provider) {
    return new ZoneFactory(module, provider);
  }

  /** Proxies {@link ServiceModule#provideSpeedportProFamily(SpeedportProFamily)}. */
  public static DeviceFamily provideZone(ServiceModule instance, SpeedportProFamily zoneFamily) {
    return BindingChecks.checkProvided(instance.provideSpeedportProFamily(zoneFamily));
  }
}
