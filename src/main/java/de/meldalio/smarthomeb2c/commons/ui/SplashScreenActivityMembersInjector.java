/*
 * Assigns SplashScreenActivity's dependencies, one field per static method, with no checks and no
 * shared state; a field stays unset until its setter has run.
 */
package de.meldalio.smarthomeb2c.commons.ui;

import app.core.LoggedInStore;

import app.analytics.LoggerProvider;

import dagger.Lazy;
import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.UserLoggedIn;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.secure.keystore.storage.SecureKeyValueStorage;

/**
 * Dagger members injector for SplashScreenActivity. Method names do not always match fields:
 * injectSplashHelper sets loggedInStore and injectLazyHandler sets crashReporter.
 */
public final class SplashScreenActivityMembersInjector {
  public static void injectSplashHelper(SplashScreenActivity instance,
      LoggedInStore sessionChecker) {
    instance.loggedInStore = sessionChecker;
  }

  /**
   * Apart from the two setters named in the class comment, each method writes the field its name
   * matches.
   */
  public static void injectLayoutConfiguration(SplashScreenActivity instance,
      LayoutConfiguration layoutConfiguration) {
    instance.layoutConfiguration = layoutConfiguration;
  }

  public static void injectPreferencesProvider(SplashScreenActivity instance,
      PreferencesProvider preferencesProvider) {
    instance.preferencesProvider = preferencesProvider;
  }

  public static void injectSecureKeyValueStorage(SplashScreenActivity instance,
      SecureKeyValueStorage secureKeyValueStorage) {
    instance.secureKeyValueStorage = secureKeyValueStorage;
  }

  /**
   * crashReporter receives a dagger.Lazy wrapper, not the LoggerProvider itself. The provider is
   * produced when get is first called on it, not when this setter runs.
   */
  public static void injectLazyHandler(SplashScreenActivity instance,
      Lazy<LoggerProvider> crashReporter) {
    instance.crashReporter = crashReporter;
  }

  public static void injectUserLoggedIn(SplashScreenActivity instance,
      UserLoggedIn userLoggedIn) {
    instance.userLoggedIn = userLoggedIn;
  }
}
