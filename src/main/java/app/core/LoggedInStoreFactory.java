package app.core;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

/**
 * Dagger factory that builds a new LoggedInStore from a freshly resolved PreferencesProvider on
 * every get call.
 */
@SuppressWarnings({"rawtypes"})
public final class LoggedInStoreFactory implements Factory<LoggedInStore> {
  private final Provider<PreferencesProvider> preferencesProvider;

  public LoggedInStoreFactory(Provider<PreferencesProvider> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LoggedInStore get() {
    return provideLoggedInStore(preferencesProvider.get());
  }

  public static LoggedInStoreFactory create(Provider<PreferencesProvider> preferencesProvider) {
    return new LoggedInStoreFactory(preferencesProvider);
  }

  // Sits in app.core so it can reach LoggedInStore's package-private constructor; other packages
  // build stores through this method or get.
  public static LoggedInStore provideLoggedInStore(PreferencesProvider preferencesProvider) {
    return new LoggedInStore(preferencesProvider);
  }
}
