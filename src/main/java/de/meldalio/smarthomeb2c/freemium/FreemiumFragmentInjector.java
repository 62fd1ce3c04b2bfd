/*
 * Sets FreemiumFragment's preferences provider and utils from two javax.inject Providers. create
 * wraps them, and injectMembers takes one value from each provider and passes it to a public
 * static setter.
 */
package de.meldalio.smarthomeb2c.freemium;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import javax.inject.Provider;

public final class FreemiumFragmentInjector implements MembersInjector<FreemiumFragment> {
  private final Provider<PreferencesProvider> preferencesProviderProvider;
  private final Provider<Utils> utilsProvider;

  private FreemiumFragmentInjector(Provider<PreferencesProvider> preferencesProviderProvider,
      Provider<Utils> utilsProvider) {
    this.preferencesProviderProvider = preferencesProviderProvider;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<FreemiumFragment> create(Provider<PreferencesProvider> preferencesProviderProvider,
      Provider<Utils> utilsProvider) {
    return new FreemiumFragmentInjector(preferencesProviderProvider, utilsProvider);
  }

  /**
   * The preferences provider is set first, then utils, each with a fresh get call on its provider.
   */
  public void injectMembers(FreemiumFragment instance) {
    FreemiumFragmentInjector.injectPreferencesProvider(instance, preferencesProviderProvider.get());
    FreemiumFragmentInjector.injectUtils(instance, utilsProvider.get());
  }

  public static void injectPreferencesProvider(FreemiumFragment instance,
      PreferencesProvider preferencesProvider) {
    instance.preferencesProvider = preferencesProvider;
  }

  public static void injectUtils(FreemiumFragment instance, Utils utils) {
    instance.utils = utils;
  }
}
