/*
 * Sets the Utils field of a TextStyle1EditTextView. injectMembers pulls a value from the provider
 * on each call, while injectUtils assigns a given value, writing the package-private field
 * directly from the same package.
 */
package de.meldalio.smarthomeb2c.commons.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class TextStyle1EditTextViewMembersInjector implements MembersInjector<TextStyle1EditTextView> {
  private final Provider<Utils> utilsProvider;

  public TextStyle1EditTextViewMembersInjector(Provider<Utils> utilsProvider) {
    this.utilsProvider = utilsProvider;
  }

  @Override
  public void injectMembers(TextStyle1EditTextView instance) {
    injectUtils(instance, utilsProvider.get());
  }

  public static void injectUtils(TextStyle1EditTextView instance, Utils utils) {
    instance.utils = utils;
  }
}
