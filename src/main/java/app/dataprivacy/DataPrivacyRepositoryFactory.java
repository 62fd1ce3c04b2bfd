/*
 * Dagger factory for AnalyticsPreference with the same shape as the MarketingPreference factory:
 * one PreferencesProvider dependency, resolved again on every get.
 */
package app.dataprivacy;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

public final class DataPrivacyRepositoryFactory implements dagger.internal.Factory<AnalyticsPreference> {
  private final Provider<PreferencesProvider> preferencesProvider;

  public DataPrivacyRepositoryFactory(Provider<PreferencesProvider> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AnalyticsPreference get() {
    // Builds a fresh AnalyticsPreference on each call, because this factory caches no instance.
    return newInstance(preferencesProvider.get());
  }

  public static DataPrivacyRepositoryFactory create(
      Provider<PreferencesProvider> preferencesProvider) {
    return new DataPrivacyRepositoryFactory(preferencesProvider);
  }

  public static AnalyticsPreference newInstance(PreferencesProvider preferencesProvider) {
    return new AnalyticsPreference(preferencesProvider);
  }
}
