/*
 * Dagger factory that resolves its PreferencesProvider again on every get call and wraps it in a
 * new UserLoggedIn.
 */
package app.core;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.UserLoggedIn;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

@SuppressWarnings({"rawtypes"})
public final class UserLoggedInFactory implements Factory<UserLoggedIn> {
  private final Provider<PreferencesProvider> preferencesProvider;

  public UserLoggedInFactory(Provider<PreferencesProvider> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public UserLoggedIn get() {
    return provideUserLoggedIn(preferencesProvider.get());
  }

  public static UserLoggedInFactory create(Provider<PreferencesProvider> preferencesProvider) {
    return new UserLoggedInFactory(preferencesProvider);
  }

  // Static, so a UserLoggedIn can be built from an already-resolved PreferencesProvider without a
  // factory instance.
  public static UserLoggedIn provideUserLoggedIn(PreferencesProvider preferencesProvider) {
    return new UserLoggedIn(preferencesProvider);
  }
}
