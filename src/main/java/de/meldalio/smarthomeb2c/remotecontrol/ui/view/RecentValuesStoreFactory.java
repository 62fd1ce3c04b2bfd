/*
 * Dagger factory for RecentValuesStore that takes preferences and the Sentry helper from two
 * providers.
 */
package de.meldalio.smarthomeb2c.remotecontrol.ui.view;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

public final class RecentValuesStoreFactory implements Factory<RecentValuesStore> {
  private final Provider<PreferencesProvider> preferencesProvider;

  private final Provider<SentryHelper> sentryHelperProvider;

  public RecentValuesStoreFactory(Provider<PreferencesProvider> preferencesProvider,
      Provider<SentryHelper> sentryHelperProvider) {
    this.preferencesProvider = preferencesProvider;
    this.sentryHelperProvider = sentryHelperProvider;
  }

  @Override
  public RecentValuesStore get() {
    return newInstance(preferencesProvider.get(), sentryHelperProvider.get());
  }

  public static RecentValuesStoreFactory create(Provider<PreferencesProvider> preferencesProvider,
      Provider<SentryHelper> sentryHelperProvider) {
    return new RecentValuesStoreFactory(preferencesProvider, sentryHelperProvider);
  }

  /**
   * Static path that builds a store straight from ready dependencies, without going through the
   * providers.
   */
  public static RecentValuesStore newInstance(PreferencesProvider preferences,
      SentryHelper sentryHelper) {
    return new RecentValuesStore(preferences, sentryHelper);
  }
}
