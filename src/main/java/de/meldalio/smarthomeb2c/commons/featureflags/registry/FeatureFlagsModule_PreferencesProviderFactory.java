/*
 * Dagger factory that serves the PreferencesProvider binding by passing the SmartHomePreferences
 * instance through FeatureFlagsModule unchanged. The component wraps both this factory and its
 * source in DoubleCheck, so one preferences object backs every consumer of either type.
 */
package de.meldalio.smarthomeb2c.commons.featureflags.registry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Providers;

import dagger.internal.Provider;

import app.preferences.SmartHomePreferences;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

public final class FeatureFlagsModule_PreferencesProviderFactory implements Factory<PreferencesProvider> {
  private final Provider<SmartHomePreferences> implProvider;

  public FeatureFlagsModule_PreferencesProviderFactory(Provider<SmartHomePreferences> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public PreferencesProvider get() {
    return preferencesProvider(implProvider.get());
  }

  public static FeatureFlagsModule_PreferencesProviderFactory create(
      javax.inject.Provider<SmartHomePreferences> implProvider) {
    return new FeatureFlagsModule_PreferencesProviderFactory(Providers.asDaggerProvider(implProvider));
  }

  public static FeatureFlagsModule_PreferencesProviderFactory create(
      Provider<SmartHomePreferences> implProvider) {
    return new FeatureFlagsModule_PreferencesProviderFactory(implProvider);
  }

  /**
   * Unlike the two flag factories, this one takes the typed argument directly, so no cast happens.
   * A null result still fails the Dagger null check with a NullPointerException.
   */
  public static PreferencesProvider preferencesProvider(SmartHomePreferences implProvider) {
    return Preconditions.checkNotNullFromProvides(FeatureFlagsModule.preferencesProvider(implProvider));
  }
}
