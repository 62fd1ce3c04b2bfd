/*
 * Converts a concrete family object from its provider into DeviceFamily through ServiceModule. The
 * provider is called on each get, and a null result from the module is rejected.
 */
package app.di2;

import app.device3.DeviceFamily;
import app.device3.HomeBase1Family;

import dagger.internal.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProviderBindingFactory implements Factory<DeviceFamily> {
  private final ServiceModule module;

  /**
   * Fetched once per get and not stored by this factory.
   */
  private final Provider<HomeBase1Family> provider;

  public ProviderBindingFactory(ServiceModule module, Provider<HomeBase1Family> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DeviceFamily get() {
    return Preconditions.checkNotNullFromProvides(module.provideHomeBase1Family(provider.get()));
  }

  public static ProviderBindingFactory create(
      ServiceModule module, Provider<HomeBase1Family> provider) {
    return new ProviderBindingFactory(module, provider);
  }

  /** Proxies {@link ServiceModule#provideHomeBase1Family(HomeBase1Family)}. */
  public static DeviceFamily provideProviderBinding(
      ServiceModule instance, HomeBase1Family accountFamily) {
    // Static route with a caller-held family; it applies the same null check as get.
    return Preconditions.checkNotNullFromProvides(instance.provideHomeBase1Family(accountFamily));
  }
}
