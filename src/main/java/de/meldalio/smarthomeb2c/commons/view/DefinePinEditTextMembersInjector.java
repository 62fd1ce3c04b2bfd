/*
 * Injects Utils into a DefinePinEditText by assigning its package-private field. injectMembers
 * takes one value from the provider on each call, while the static injectUtils sets a supplied
 * value with no provider involved.
 */
package de.meldalio.smarthomeb2c.commons.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class DefinePinEditTextMembersInjector implements MembersInjector<DefinePinEditText> {
  private final Provider<Utils> utilsProvider;

  public DefinePinEditTextMembersInjector(Provider<Utils> utilsProvider) {
    this.utilsProvider = utilsProvider;
  }

  @Override
  public void injectMembers(DefinePinEditText instance) {
    injectUtils(instance, utilsProvider.get());
  }

  public static void injectUtils(DefinePinEditText instance, Utils utils) {
    instance.utils = utils;
  }
}
