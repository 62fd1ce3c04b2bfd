/*
 * Static setters, one for each of the five BraderoApplication.FeatureFlagsConfig fields, in the
 * shape of Dagger members injection; each assigns the given value without any check, so a null
 * argument leaves the field null.
 */
package de.meldalio.smarthomeb2c.commons;

import app.logging2.LogConfigurator;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlagsSwitcher;
import de.meldalio.smarthomeb2c.commons.featureflags.registry.ServerBasedFeatureFlags;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

public final class FeatureFlagsConfigMembersInjector {

  public static void injectFlags(BraderoApplication.FeatureFlagsConfig instance, FeatureFlags flags) {
    instance.flags = flags;
  }

  public static void injectFlagsSwitcher(BraderoApplication.FeatureFlagsConfig instance,
      FeatureFlagsSwitcher flagsSwitcher) {
    // These setters can reach the package-private config fields only because this class is in the
    // same package as BraderoApplication.
    instance.flagsSwitcher = flagsSwitcher;
  }

  public static void injectPreferencesProvider(BraderoApplication.FeatureFlagsConfig instance,
      PreferencesProvider preferencesProvider) {
    instance.preferencesProvider = preferencesProvider;
  }

  public static void injectServerFeatureFlags(BraderoApplication.FeatureFlagsConfig instance,
      ServerBasedFeatureFlags serverFeatureFlags) {
    instance.serverFeatureFlags = serverFeatureFlags;
  }

  public static void injectNetworkConfig(BraderoApplication.FeatureFlagsConfig instance,
      LogConfigurator networkConfig) {
    instance.networkConfig = networkConfig;
  }
}
