/*
 * Dagger factory that wraps the PreferencesProvider value in a new SettingsStore on every get
 * call. newInstance does the same with a value already in hand.
 */
package app.di.devices;

import dagger.internal.Factory;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

public final class PreferencesStoreFactory implements Factory<SettingsStore> {
  private final Provider<PreferencesProvider> preferencesProvider;

  public PreferencesStoreFactory(Provider<PreferencesProvider> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static PreferencesStoreFactory create(Provider<PreferencesProvider> preferencesProvider) {
    return new PreferencesStoreFactory(preferencesProvider);
  }

  public static SettingsStore newInstance(PreferencesProvider preferences) {
    return new SettingsStore(preferences);
  }

  /**
   * The provider is resolved at call time, not when the factory is built.
   */
  @Override
  public SettingsStore get() {
    return newInstance(preferencesProvider.get());
  }
}
