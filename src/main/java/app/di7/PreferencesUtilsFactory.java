/*
 * Builds a NotificationPermissionHelper from a PreferencesProvider by calling AppModule's static
 * createPreferenceHelper. Because that method is static, this factory holds no module instance,
 * only the preferences provider.
 */
package app.di7;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.NotificationPermissionHelper;

public final class PreferencesUtilsFactory implements dagger.internal.Factory<NotificationPermissionHelper> {
  private final Provider<PreferencesProvider> preferencesProvider;

  public PreferencesUtilsFactory(Provider<PreferencesProvider> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static PreferencesUtilsFactory create(
      Provider<PreferencesProvider> preferencesProvider) {
    return new PreferencesUtilsFactory(preferencesProvider);
  }

  public static NotificationPermissionHelper providePreferencesUtils(
      PreferencesProvider preferencesProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.createPreferenceHelper(preferencesProvider));
  }

  @Override
  public NotificationPermissionHelper get() {
    // The preferences provider is queried on every get(), and each get() calls
    // createPreferenceHelper again; a null result throws NullPointerException.
    return providePreferencesUtils(preferencesProvider.get());
  }
}
