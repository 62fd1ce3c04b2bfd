/*
 * Dagger members injector for BraderoButton: each injectMembers call fetches a Utils from the
 * provider and writes it into the button's field.
 */
package de.meldalio.uikit.button;

import dagger.internal.Providers;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.util.Utils;

/**
 * Sets BraderoButton's injected utils field, which is package-visible so this class can write it
 * directly.
 */
public final class BraderoButton_MembersInjector implements MembersInjector<BraderoButton> {
  private final Provider<Utils> utilsProvider;

  public BraderoButton_MembersInjector(Provider<Utils> utilsProvider) {
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<BraderoButton> create(Provider<Utils> utilsProvider) {
    return new BraderoButton_MembersInjector(utilsProvider);
  }

  @Override
  public void injectMembers(BraderoButton instance) {
    injectUtils(instance, utilsProvider.get());
  }

  /**
   * Static so component code can inject a Utils it already holds without a provider; it overwrites
   * any value the field already has.
   */
  public static void injectUtils(BraderoButton instance, Utils utils) {
    instance.utils = utils;
  }

  /**
   * javax.inject overload, adapted to Dagger's Provider before building the same injector.
   */
  public static MembersInjector<BraderoButton> create(javax.inject.Provider<Utils> utilsProvider) {
    return new BraderoButton_MembersInjector(Providers.asDaggerProvider(utilsProvider));
  }
}
