/*
 * Turns one concrete device-family object into the general DeviceFamily type through
 * ServiceModule. The concrete object is pulled from the provider on each get, and a null result
 * from the module is rejected.
 */
package app.di2;

import app.device3.DeviceFamily;
import app.device3.Speedport3Family;

import dagger.internal.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class AutomationFactory implements Factory<DeviceFamily> {
  private final ServiceModule module;

  /**
   * Supplies the concrete family handed to the module, asked again on every get.
   */
  private final Provider<Speedport3Family> provider;

  public AutomationFactory(ServiceModule module, Provider<Speedport3Family> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DeviceFamily get() {
    return Preconditions.checkNotNullFromProvides(module.provideSpeedport3Family(provider.get()));
  }

  public static AutomationFactory create(
      ServiceModule module, Provider<Speedport3Family> provider) {
    return new AutomationFactory(module, provider);
  }

  /** Proxies {@link ServiceModule#provideSpeedport3Family(Speedport3Family)}. */
  public static DeviceFamily provideAutomation(ServiceModule instance, Speedport3Family recipeFamily) {
    // Skips the provider, for callers that already hold the concrete family; a null module result
    // still throws.
    return Preconditions.checkNotNullFromProvides(instance.provideSpeedport3Family(recipeFamily));
  }
}
