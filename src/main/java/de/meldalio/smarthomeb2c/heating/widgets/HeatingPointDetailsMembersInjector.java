/*
 * Sets the utils field of a HeatingPointDetails through the static injectUtils; the instance-level
 * injectMembers is not supported and throws UnsupportedOperationException.
 */
package de.meldalio.smarthomeb2c.heating.widgets;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class HeatingPointDetailsMembersInjector implements MembersInjector<HeatingPointDetails> {
  @Override
  public void injectMembers(HeatingPointDetails instance) {
    throw new UnsupportedOperationException();
  }

  public static void injectUtils(HeatingPointDetails instance, Utils utils) {
    instance.utils = utils;
  }
}
