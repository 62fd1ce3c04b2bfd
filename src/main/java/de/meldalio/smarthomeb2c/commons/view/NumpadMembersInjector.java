/*
 * Sets the Utils field of a Numpad. injectMembers asks the provider for a value on each call,
 * while the static injectUtils assigns one given value directly.
 */
package de.meldalio.smarthomeb2c.commons.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class NumpadMembersInjector implements MembersInjector<Numpad> {
  private final Provider<Utils> utilsProvider;

  public NumpadMembersInjector(Provider<Utils> utilsProvider) {
    this.utilsProvider = utilsProvider;
  }

  @Override
  public void injectMembers(Numpad instance) {
    injectUtils(instance, utilsProvider.get());
  }

  public static void injectUtils(Numpad instance, Utils utils) {
    instance.utils = utils;
  }
}
