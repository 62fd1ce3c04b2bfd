/*
 * Maps a concrete family object from its provider to DeviceFamily via ServiceModule. The provider
 * is called on each get, and a null result from the module throws.
 */
package app.di2;

import app.device3.DeviceFamily;
import app.device3.Speedport2Family;

import dagger.internal.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DeviceGroupFactory implements Factory<DeviceFamily> {
  private final ServiceModule module;

  /**
   * Read once per get; any caching belongs to the provider itself.
   */
  private final Provider<Speedport2Family> provider;

  public DeviceGroupFactory(ServiceModule module, Provider<Speedport2Family> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DeviceFamily get() {
    return Preconditions.checkNotNullFromProvides(module.provideSpeedport2Family(provider.get()));
  }

  public static DeviceGroupFactory create(
      ServiceModule module, Provider<Speedport2Family> provider) {
    return new DeviceGroupFactory(module, provider);
  }

  /** Proxies {@link ServiceModule#provideSpeedport2Family(Speedport2Family)}. */
  public static DeviceFamily provideDeviceGroup(
      ServiceModule instance, Speedport2Family zoneFamily) {
    // Static path with a caller-supplied family; the module result is still null-checked.
    return Preconditions.checkNotNullFromProvides(instance.provideSpeedport2Family(zoneFamily));
  }
}
