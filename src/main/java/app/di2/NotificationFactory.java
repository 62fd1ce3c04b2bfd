/*
 * Adapts a concrete family object into DeviceFamily via ServiceModule's matching provide method.
 * Each get asks the provider for it and rejects a null module result.
 */
package app.di2;

import app.device3.DeviceFamily;
import app.device3.Speedport4PlusFamily;

import dagger.internal.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class NotificationFactory implements Factory<DeviceFamily> {
  private final ServiceModule module;

  /**
   * Asked on every get; the concrete object goes straight to the module.
   */
  private final Provider<Speedport4PlusFamily> provider;

  public NotificationFactory(ServiceModule module, Provider<Speedport4PlusFamily> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DeviceFamily get() {
    return Preconditions.checkNotNullFromProvides(module.provideSpeedport4PlusFamily(provider.get()));
  }

  public static NotificationFactory create(
      ServiceModule module, Provider<Speedport4PlusFamily> provider) {
    return new NotificationFactory(module, provider);
  }

  /** Proxies {@link ServiceModule#provideSpeedport4PlusFamily(Speedport4PlusFamily)}. */
  public static DeviceFamily provideNotification(
      ServiceModule instance, Speedport4PlusFamily recipeFamily) {
    // Skips the provider when the caller already has the family; a null module result still throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSpeedport4PlusFamily(recipeFamily));
  }
}
