/*
 * Adapts a concrete family object to DeviceFamily through ServiceModule's matching provide method.
 * The object is pulled from the provider on each get, and a null module result throws.
 */
package app.di2;

import app.device3.DeviceFamily;
import app.device3.Speedport4aFamily;

import dagger.internal.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class RecipeFactory implements Factory<DeviceFamily> {
  private final ServiceModule module;

  /**
   * Pulled on every get; reuse depends on how the provider is scoped.
   */
  private final Provider<Speedport4aFamily> provider;

  public RecipeFactory(ServiceModule module, Provider<Speedport4aFamily> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DeviceFamily get() {
    return Preconditions.checkNotNullFromProvides(module.provideSpeedport4aFamily(provider.get()));
  }

  public static RecipeFactory create(
      ServiceModule module, Provider<Speedport4aFamily> provider) {
    return new RecipeFactory(module, provider);
  }

  /** Proxies {@link ServiceModule#provideSpeedport4aFamily(Speedport4aFamily)}. */
  public static DeviceFamily provideRecipe(ServiceModule instance, Speedport4aFamily recipeFamily) {
    // Direct path for a caller that holds the family, with no provider involved.
    return Preconditions.checkNotNullFromProvides(instance.provideSpeedport4aFamily(recipeFamily));
  }
}
