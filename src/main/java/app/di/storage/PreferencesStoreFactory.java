/*
 * Dagger factory that builds a BetaCustomerChecker from a PreferencesProvider. Each get() call
 * takes a provider value and returns a new checker through newInstance; create wraps the provider,
 * and newInstance builds a checker straight from an existing PreferencesProvider without going
 * through a Provider.
 */
package app.di.storage;

import dagger.internal.Factory;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

public final class PreferencesStoreFactory implements Factory<BetaCustomerChecker> {

  private final Provider<PreferencesProvider> preferencesProvider;

  public PreferencesStoreFactory(
      Provider<PreferencesProvider> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BetaCustomerChecker get() {
    return newInstance(preferencesProvider.get());
  }

  public static PreferencesStoreFactory create(
      Provider<PreferencesProvider> preferencesProvider) {
    return new PreferencesStoreFactory(preferencesProvider);
  }

  public static BetaCustomerChecker newInstance(PreferencesProvider preferencesProvider) {
    return new BetaCustomerChecker(preferencesProvider);
  }
}
