/*
 * Dagger factory that builds MarketingPreference objects from a single PreferencesProvider
 * dependency.
 */
package app.dataprivacy;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

public final class DataPrivacyDetailsPresenterFactory implements dagger.internal.Factory<MarketingPreference> {
  private final Provider<PreferencesProvider> preferencesProvider;

  public DataPrivacyDetailsPresenterFactory(Provider<PreferencesProvider> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public MarketingPreference get() {
    // Resolves the provider on each call and constructs a new MarketingPreference, so every get
    // returns a distinct instance.
    return newInstance(preferencesProvider.get());
  }

  public static DataPrivacyDetailsPresenterFactory create(
      Provider<PreferencesProvider> preferencesProvider) {
    return new DataPrivacyDetailsPresenterFactory(preferencesProvider);
  }

  /**
   * Static path for callers that already hold a PreferencesProvider and need no Provider wrapper.
   */
  public static MarketingPreference newInstance(PreferencesProvider preferencesProvider) {
    return new MarketingPreference(preferencesProvider);
  }
}
