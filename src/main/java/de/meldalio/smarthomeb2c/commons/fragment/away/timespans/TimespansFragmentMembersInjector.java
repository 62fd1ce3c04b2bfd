/*
 * Sets the two package-private dependency fields of TimespansFragment, utils and
 * layoutConfiguration, as a Dagger MembersInjector. injectMembers calls get() on each stored
 * Provider every time it runs and assigns the results through the static helpers, which can also
 * set one field on their own. The fields must stay non-private for these same-package assignments
 * to compile.
 */
package de.meldalio.smarthomeb2c.commons.fragment.away.timespans;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import javax.inject.Provider;

public final class TimespansFragmentMembersInjector implements MembersInjector<TimespansFragment> {
  private final Provider<Utils> utilsProvider;
  private final Provider<LayoutConfiguration> layoutConfigurationProvider;

  public TimespansFragmentMembersInjector(Provider<Utils> utilsProvider,
      Provider<LayoutConfiguration> layoutConfigurationProvider) {
    this.utilsProvider = utilsProvider;
    this.layoutConfigurationProvider = layoutConfigurationProvider;
  }

  @Override
  public void injectMembers(TimespansFragment instance) {
    injectUtils(instance, utilsProvider.get());
    injectLayoutConfiguration(instance, layoutConfigurationProvider.get());
  }

  public static void injectUtils(TimespansFragment instance, Utils utils) {
    instance.utils = utils;
  }

  public static void injectLayoutConfiguration(TimespansFragment instance,
      LayoutConfiguration layoutConfiguration) {
    instance.layoutConfiguration = layoutConfiguration;
  }
}
