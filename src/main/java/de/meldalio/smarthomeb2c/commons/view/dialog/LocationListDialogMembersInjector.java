/*
 * Static setter that writes a Utils instance into LocationListDialog.utils, replacing any earlier
 * value.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class LocationListDialogMembersInjector {

  public static void injectUtils(LocationListDialog instance, Utils utils) {
    instance.utils = utils;
  }
}
