/*
 * Fills a CloudStorageLogoutFragment's feature flags, preferences, presenter and utilities. Each
 * static method stores its one argument in one field by plain assignment, with no validation, so a
 * null argument is kept as null.
 */
package de.meldalio.smarthomeb2c.cameras.view;

import app.camera2.LogoutPresenter;
import app.camera2.LogoutView;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class CloudStorageLogoutFragment_MembersInjector {
  public static void injectFeatureFlags(CloudStorageLogoutFragment instance,
      FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectPreferencesProvider(CloudStorageLogoutFragment instance,
      PreferencesProvider preferencesProvider) {
    instance.preferencesProvider = preferencesProvider;
  }

  /**
   * The LogoutPresenter typed on LogoutView is written into the field presenter, not into a field
   * named after the method.
   */
  public static void injectLogoutPresenter(CloudStorageLogoutFragment instance,
      LogoutPresenter<LogoutView> logoutPresenter) {
    instance.presenter = logoutPresenter;
  }

  public static void injectUtils(CloudStorageLogoutFragment instance, Utils utils) {
    instance.utils = utils;
  }
}
