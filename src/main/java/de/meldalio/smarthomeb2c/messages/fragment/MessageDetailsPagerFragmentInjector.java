/*
 * Writes the three dependencies of MessageDetailsPagerFragment straight into its package-private
 * fields through static methods. The generic injectMembers entry point is unsupported and always
 * throws.
 */
package de.meldalio.smarthomeb2c.messages.fragment;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import notifications.NotificationsPresenter;

/**
 * Holds no state; each static method overwrites the named field on the given fragment instance.
 */
public final class MessageDetailsPagerFragmentInjector implements MembersInjector<MessageDetailsPagerFragment> {
  @Override
  public void injectMembers(MessageDetailsPagerFragment instance) {
    // Injection only goes through the static methods below.
    throw new UnsupportedOperationException();
  }

  public static void injectLayoutConfiguration(MessageDetailsPagerFragment instance, LayoutConfiguration layoutConfiguration) {
    instance.layoutConfiguration = layoutConfiguration;
  }

  public static void injectPresenter(MessageDetailsPagerFragment instance, NotificationsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUtils(MessageDetailsPagerFragment instance, Utils utils) {
    instance.utils = utils;
  }
}
