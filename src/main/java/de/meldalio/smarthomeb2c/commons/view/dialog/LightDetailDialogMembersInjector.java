/*
 * Writes Utils into AbstractLightDetailDialog.utils; because it takes the abstract base, one
 * setter serves every subclass instance.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class LightDetailDialogMembersInjector {

  public static void injectUtils(AbstractLightDetailDialog instance, Utils utils) {
    instance.utils = utils;
  }
}
