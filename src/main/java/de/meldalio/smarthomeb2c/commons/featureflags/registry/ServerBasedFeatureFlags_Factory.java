/*
 * A Dagger factory for ServerBasedFeatureFlags. get asks the stored provider for a
 * PreferencesProvider on each call and passes it to the constructor, so every call returns a new
 * instance.
 */
package de.meldalio.smarthomeb2c.commons.featureflags.registry;

import dagger.internal.Factory;
import dagger.internal.Providers;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

public final class ServerBasedFeatureFlags_Factory implements Factory<ServerBasedFeatureFlags> {
  private final Provider<PreferencesProvider> preferencesProvider;

  public ServerBasedFeatureFlags_Factory(final Provider<PreferencesProvider> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ServerBasedFeatureFlags get() {
    return newInstance(preferencesProvider.get());
  }

  public static ServerBasedFeatureFlags_Factory create(
      final javax.inject.Provider<PreferencesProvider> preferencesProvider) {
    // Wraps a javax.inject.Provider with Providers.asDaggerProvider so both create overloads store
    // the same Provider type.
    return new ServerBasedFeatureFlags_Factory(Providers.asDaggerProvider(preferencesProvider));
  }

  public static ServerBasedFeatureFlags_Factory create(
      final Provider<PreferencesProvider> preferencesProvider) {
    return new ServerBasedFeatureFlags_Factory(preferencesProvider);
  }

  /**
   * Constructs the instance directly from an already resolved PreferencesProvider.
   */
  public static ServerBasedFeatureFlags newInstance(PreferencesProvider preferencesProvider) {
    return new ServerBasedFeatureFlags(preferencesProvider);
  }
}
