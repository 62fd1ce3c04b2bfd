/*
 * Dagger factory for the FeatureFlags binding. get() takes the AppSignatureFlagsProvider from
 * implProvider and returns its combined flags view through FeatureFlagsModule, caching nothing
 * itself.
 */
package de.meldalio.smarthomeb2c.commons.featureflags.registry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Providers;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;

public final class FeatureFlagsModule_FeatureflagsFactory implements Factory<FeatureFlags> {
  private final Provider<AppSignatureFlagsProvider> implProvider;

  public FeatureFlagsModule_FeatureflagsFactory(Provider<AppSignatureFlagsProvider> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public FeatureFlags get() {
    return featureflags(implProvider.get());
  }

  public static FeatureFlagsModule_FeatureflagsFactory create(
      javax.inject.Provider<AppSignatureFlagsProvider> implProvider) {
    return new FeatureFlagsModule_FeatureflagsFactory(Providers.asDaggerProvider(implProvider));
  }

  public static FeatureFlagsModule_FeatureflagsFactory create(
      Provider<AppSignatureFlagsProvider> implProvider) {
    return new FeatureFlagsModule_FeatureflagsFactory(implProvider);
  }

  /**
   * The argument is cast to AppSignatureFlagsProvider, so a wrong type throws ClassCastException,
   * and a null result from the module fails Dagger's provides null check.
   */
  public static FeatureFlags featureflags(Object implProvider) {
    return Preconditions.checkNotNullFromProvides(FeatureFlagsModule.featureflags((AppSignatureFlagsProvider) implProvider));
  }
}
