/*
 * Static setters give a VersionFragment its event bus, preferences, local and server-based feature
 * flags, config formatter, app info and push registration manager. Each one assigns the matching
 * field directly and keeps the reference unchanged.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.featureflags.registry.ServerBasedFeatureFlags;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.pushmessaging.PushRegistrationManager;
import de.meldalio.smarthomeb2c.commons.util.AppInfo;

import config.ConfigFormatter;

public final class VersionFragmentMembersInjector {
  public static void injectEventBus(VersionFragment instance, Bus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectPreferences(VersionFragment instance, PreferencesProvider preferences) {
    instance.preferences = preferences;
  }

  public static void injectFeatureFlags(VersionFragment instance, FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectServerFeatureFlags(VersionFragment instance, ServerBasedFeatureFlags serverFlags) {
    // Server-based flags go into their own field, apart from featureFlags, and the two fields are
    // filled independently.
    instance.serverFlags = serverFlags;
  }

  public static void injectConfigFormatter(VersionFragment instance, ConfigFormatter configFormatter) {
    instance.configFormatter = configFormatter;
  }

  public static void injectVersionHelper(VersionFragment instance, AppInfo appInfo) {
    // Stores the AppInfo in appInfo, even though the method is named injectVersionHelper.
    instance.appInfo = appInfo;
  }

  public static void injectPushInfo(VersionFragment instance, PushRegistrationManager pushInfo) {
    // Stores the PushRegistrationManager in the field pushInfo.
    instance.pushInfo = pushInfo;
  }
}
