/*
 * Fills the four package-private dependency fields of TimespanConfigurationFragment as a Dagger
 * MembersInjector. The constructor stores one Provider per dependency. injectMembers asks each
 * provider for an instance on every call and hands it to a static helper, which assigns the field
 * directly. The static helpers can also set a single field without the providers. Because the
 * helpers write the fields from the same package, those fields cannot be made private while this
 * class is used. The fragment's onCreate reads utils right after its injection call, so injection
 * has to finish before that line.
 */
package de.meldalio.smarthomeb2c.commons.fragment.away.timespans;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.business.api.BoxConfigurationManager;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import javax.inject.Provider;

public final class TimespanConfigurationMembersInjector implements MembersInjector<TimespanConfigurationFragment> {
  private final Provider<BoxConfigurationManager> boxConfigurationManagerProvider;
  private final Provider<Utils> utilsProvider;
  private final Provider<PreferencesProvider> preferencesProvider;
  private final Provider<LayoutConfiguration> layoutConfigurationProvider;

  public TimespanConfigurationMembersInjector(Provider<BoxConfigurationManager> boxConfigurationManagerProvider,
      Provider<Utils> utilsProvider, Provider<PreferencesProvider> preferencesProvider,
      Provider<LayoutConfiguration> layoutConfigurationProvider) {
    this.boxConfigurationManagerProvider = boxConfigurationManagerProvider;
    this.utilsProvider = utilsProvider;
    this.preferencesProvider = preferencesProvider;
    this.layoutConfigurationProvider = layoutConfigurationProvider;
  }

  @Override
  public void injectMembers(TimespanConfigurationFragment instance) {
    // Each of the four calls sets a different field, so their order does not matter; each
    // provider's get is called once per injectMembers call.
    injectBoxConfigurationManager(instance, boxConfigurationManagerProvider.get());
    injectUtils(instance, utilsProvider.get());
    injectPreferencesProvider(instance, preferencesProvider.get());
    injectLayoutConfiguration(instance, layoutConfigurationProvider.get());
  }

  public static void injectBoxConfigurationManager(TimespanConfigurationFragment instance,
      BoxConfigurationManager boxConfigurationManager) {
    instance.boxConfigurationManager = boxConfigurationManager;
  }

  public static void injectUtils(TimespanConfigurationFragment instance, Utils utils) {
    instance.utils = utils;
  }

  public static void injectPreferencesProvider(TimespanConfigurationFragment instance,
      PreferencesProvider preferencesProvider) {
    instance.preferencesProvider = preferencesProvider;
  }

  public static void injectLayoutConfiguration(TimespanConfigurationFragment instance,
      LayoutConfiguration layoutConfiguration) {
    instance.layoutConfiguration = layoutConfiguration;
  }
}
