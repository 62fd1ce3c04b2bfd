/*
 * Wraps a concrete family object from its provider as a DeviceFamily through ServiceModule's
 * matching provide method. Each get calls the provider, then the module.
 */
package app.di2;

import app.device3.DeviceFamily;
import app.device3.Speedport4bFamily;

import dagger.internal.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class RepositoryFactory implements Factory<DeviceFamily> {
  private final ServiceModule module;

  /**
   * Source of the concrete family; asked on every get, with no caching in this class.
   */
  private final Provider<Speedport4bFamily> provider;

  public RepositoryFactory(ServiceModule module, Provider<Speedport4bFamily> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DeviceFamily get() {
    // The module's result is passed through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(module.provideSpeedport4bFamily(provider.get()));
  }

  public static RepositoryFactory create(ServiceModule module, Provider<Speedport4bFamily> provider) {
    return new RepositoryFactory(module, provider);
  }

  /** Proxies {@link ServiceModule#provideSpeedport4bFamily(Speedport4bFamily)}. */
  public static DeviceFamily provideRepository(ServiceModule instance, Speedport4bFamily zoneFamily) {
    // Lets a caller holding the family skip the provider; a null module result still throws.
    return Preconditions.checkNotNullFromProvides(instance.provideSpeedport4bFamily(zoneFamily));
  }
}
