/*
 * Static setters that put each dependency of AlarmSystemSettingsFragment (presenter, utils,
 * feature flags, dark mode use case and preferences provider) into its package-private field. They
 * are plain assignments with no checks, so call order does not change the result and a null is
 * stored unchanged. The fragment reads presenter as soon as its injection call in onCreate
 * returns, so presenter must be set by then.
 */
package de.meldalio.smarthomeb2c.alarm.fragment;

import dagger.MembersInjector;

import app.alarm2.AlarmSystemPresenter;
import de.meldalio.smarthomeb2c.commons.DarkModeUseCase;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class AlarmSystemSettingsFragmentMembersInjector {
  public static void injectPresenter(
      AlarmSystemSettingsFragment instance, AlarmSystemPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUtils(AlarmSystemSettingsFragment instance, Utils utils) {
    instance.utils = utils;
  }

  public static void injectFeatureFlags(
      AlarmSystemSettingsFragment instance, FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectDarkModeUseCase(
      AlarmSystemSettingsFragment instance, DarkModeUseCase darkModeUseCase) {
    instance.darkModeUseCase = darkModeUseCase;
  }

  public static void injectPreferencesProvider(AlarmSystemSettingsFragment instance, PreferencesProvider preferencesProvider) {
    instance.preferencesProvider = preferencesProvider;
  }
}
