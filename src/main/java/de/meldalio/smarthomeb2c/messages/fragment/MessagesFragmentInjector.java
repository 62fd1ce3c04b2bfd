/*
 * Writes the three dependencies of MessagesFragment straight into its package-private fields
 * through static methods. The generic injectMembers entry point is unsupported and always throws.
 */
package de.meldalio.smarthomeb2c.messages.fragment;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import notifications.NotificationDetailPresenter;

/**
 * Holds no state; each method overwrites one field on the given fragment instance.
 */
public final class MessagesFragmentInjector implements MembersInjector<MessagesFragment> {
  @Override
  public void injectMembers(MessagesFragment instance) {
    // Injection only goes through the static methods below.
    throw new UnsupportedOperationException();
  }

  public static void injectLayoutConfiguration(MessagesFragment instance, LayoutConfiguration layoutConfiguration) {
    instance.layoutConfiguration = layoutConfiguration;
  }

  public static void injectPresenter(MessagesFragment instance, NotificationDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUtils(MessagesFragment instance, Utils utils) {
    instance.utils = utils;
  }
}
