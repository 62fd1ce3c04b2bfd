/*
 * Adapts a concrete family object into DeviceFamily through ServiceModule's matching provide
 * method. The provider is asked on each get, and a null module result is rejected.
 */
package app.di2;

import app.device3.DeviceFamily;
import app.device3.HomeBase2Family;

import dagger.internal.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DeviceFactory2 implements Factory<DeviceFamily> {
  private final ServiceModule module;

  /**
   * Source of the concrete family, pulled again on every get.
   */
  private final Provider<HomeBase2Family> provider;

  public DeviceFactory2(ServiceModule module, Provider<HomeBase2Family> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DeviceFamily get() {
    return Preconditions.checkNotNullFromProvides(module.provideHomeBase2Family(provider.get()));
  }

  public static DeviceFactory2 create(
      ServiceModule module, Provider<HomeBase2Family> provider) {
    return new DeviceFactory2(module, provider);
  }

  /** Proxies {@link ServiceModule#provideHomeBase2Family(HomeBase2Family)}. */
  public static DeviceFamily provideDevice(ServiceModule instance, HomeBase2Family ninetynineFamily) {
    // Lets a caller that already holds the concrete family skip the provider; the same null check
    // applies.
    return Preconditions.checkNotNullFromProvides(instance.provideHomeBase2Family(ninetynineFamily));
  }
}
