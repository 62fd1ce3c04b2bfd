/*
 * Dagger factory for the FeatureFlagsSwitcher binding. get() takes the AppSignatureFlagsProvider
 * from implProvider and returns its switcher through FeatureFlagsModule. Nothing is cached here,
 * so whether the switcher is shared depends on how implProvider itself caches.
 */
package de.meldalio.smarthomeb2c.commons.featureflags.registry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Providers;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlagsSwitcher;

public final class FeatureFlagsModule_FeatureFlagsSwitcherFactory implements Factory<FeatureFlagsSwitcher> {
  private final Provider<AppSignatureFlagsProvider> implProvider;

  public FeatureFlagsModule_FeatureFlagsSwitcherFactory(Provider<AppSignatureFlagsProvider> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public FeatureFlagsSwitcher get() {
    return featureFlagsSwitcher(implProvider.get());
  }

  public static FeatureFlagsModule_FeatureFlagsSwitcherFactory create(
      javax.inject.Provider<AppSignatureFlagsProvider> implProvider) {
    return new FeatureFlagsModule_FeatureFlagsSwitcherFactory(Providers.asDaggerProvider(implProvider));
  }

  public static FeatureFlagsModule_FeatureFlagsSwitcherFactory create(
      Provider<AppSignatureFlagsProvider> implProvider) {
    return new FeatureFlagsModule_FeatureFlagsSwitcherFactory(implProvider);
  }

  /**
   * The argument is typed Object and cast, so a wrong type fails with ClassCastException. A null
   * switcher makes checkNotNullFromProvides throw a NullPointerException.
   */
  public static FeatureFlagsSwitcher featureFlagsSwitcher(Object implProvider) {
    return Preconditions.checkNotNullFromProvides(FeatureFlagsModule.featureFlagsSwitcher((AppSignatureFlagsProvider) implProvider));
  }
}
