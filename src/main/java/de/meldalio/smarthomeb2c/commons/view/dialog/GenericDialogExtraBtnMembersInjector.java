/*
 * Static setter that writes a Utils instance into the utils field of GenericDialogExtraBtn,
 * replacing any earlier value.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class GenericDialogExtraBtnMembersInjector {

  public static void injectUtils(GenericDialogExtraBtn instance, Utils utils) {
    instance.utils = utils;
  }
}
