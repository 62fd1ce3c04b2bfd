/*
 * Dagger factory that builds DataPrivacyConsent from a PreferencesProvider and a MoEngageManager.
 * The create method and the constructor only store the two providers. Each get call resolves both
 * providers and passes the results to newInstance, which calls the constructor directly.
 */
package app.dataprivacy;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.pushmessaging.MoEngageManager;

public final class DataPrivacyPresenterFactory implements dagger.internal.Factory<DataPrivacyConsent> {
  private final Provider<PreferencesProvider> preferencesProvider;

  private final Provider<MoEngageManager> pushProvider;

  public DataPrivacyPresenterFactory(Provider<PreferencesProvider> preferencesProvider,
      Provider<MoEngageManager> pushProvider) {
    this.preferencesProvider = preferencesProvider;
    this.pushProvider = pushProvider;
  }

  @Override
  public DataPrivacyConsent get() {
    // Resolves preferences before the push manager and returns a new DataPrivacyConsent on every
    // call.
    return newInstance(preferencesProvider.get(), pushProvider.get());
  }

  public static DataPrivacyPresenterFactory create(
      Provider<PreferencesProvider> preferencesProvider,
      Provider<MoEngageManager> pushProvider) {
    return new DataPrivacyPresenterFactory(preferencesProvider, pushProvider);
  }

  /**
   * Argument order matches the DataPrivacyConsent constructor: preferences first, then the push
   * manager.
   */
  public static DataPrivacyConsent newInstance(PreferencesProvider preferencesProvider,
      MoEngageManager push) {
    return new DataPrivacyConsent(preferencesProvider, push);
  }
}
