/*
 * Adapts a concrete family object into DeviceFamily via ServiceModule's matching provide method.
 * Each get asks the provider and rejects a null module result.
 */
package app.di2;

import app.device3.DeviceFamily;
import app.device3.SpeedportProFamily;

import dagger.internal.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ZoneFactory implements Factory<DeviceFamily> {
  private final ServiceModule module;

  /**
   * Asked once per get; caching belongs to the provider.
   */
  private final Provider<SpeedportProFamily> provider;

  public ZoneFactory(ServiceModule module, Provider<SpeedportProFamily> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DeviceFamily get() {
    return Preconditions.checkNotNullFromProvides(module.provideSpeedportProFamily(provider.get()));
  }

  public static ZoneFactory create(
      ServiceModule module, Provider<SpeedportProFamily> provider) {
    return new ZoneFactory(module, provider);
  }

  /** Proxies {@link ServiceModule#provideSpeedportProFamily(SpeedportProFamily)}. */
  public static DeviceFamily provideZone(ServiceModule instance, SpeedportProFamily zoneFamily) {
    // Skips the provider for a caller-held family; a null result still throws.
    return Preconditions.checkNotNullFromProvides(instance.provideSpeedportProFamily(zoneFamily));
  }
}
