/*
 * Wraps a concrete device-family object from its provider into a DeviceFamily through
 * ServiceModule's matching provide method. Each get pulls from the provider and rejects a null
 * result from the module.
 */
package app.di2;

import app.device3.DeviceFamily;
import app.device3.Speedport1Family;

import dagger.internal.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ConfigFactory implements Factory<DeviceFamily> {
  private final ServiceModule module;

  /**
   * Consulted once per get, and its value goes straight into the module call.
   */
  private final Provider<Speedport1Family> provider;

  public ConfigFactory(ServiceModule module, Provider<Speedport1Family> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DeviceFamily get() {
    return Preconditions.checkNotNullFromProvides(module.provideSpeedport1Family(provider.get()));
  }

  public static ConfigFactory create(ServiceModule module, Provider<Speedport1Family> provider) {
    return new ConfigFactory(module, provider);
  }

  /** Proxies {@link ServiceModule#provideSpeedport1Family(Speedport1Family)}. */
  public static DeviceFamily provideConfig(ServiceModule instance, Speedport1Family recipeFamily) {
    // Direct route with a family the caller already has; no provider is involved.
    return Preconditions.checkNotNullFromProvides(instance.provideSpeedport1Family(recipeFamily));
  }
}
