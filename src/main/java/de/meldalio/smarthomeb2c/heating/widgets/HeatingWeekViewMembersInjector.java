/*
 * Sets the utils field of a HeatingWeekView through the static injectUtils; the instance-level
 * injectMembers is not supported and throws UnsupportedOperationException.
 */
package de.meldalio.smarthomeb2c.heating.widgets;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class HeatingWeekViewMembersInjector implements MembersInjector<HeatingWeekView> {
  @Override
  public void injectMembers(HeatingWeekView instance) {
    throw new UnsupportedOperationException();
  }

  public static void injectUtils(HeatingWeekView instance, Utils utils) {
    instance.utils = utils;
  }
}
