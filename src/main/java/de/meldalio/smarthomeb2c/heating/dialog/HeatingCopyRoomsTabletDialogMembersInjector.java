/*
 * Static helpers that set HeatingCopyRoomsTabletDialog's package-private presenter and utils
 * fields, which is why those two fields are not private. No checks are made.
 */
package de.meldalio.smarthomeb2c.heating.dialog;

import app.heating2.RoomSelectionView;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class HeatingCopyRoomsTabletDialogMembersInjector {
  public static void injectPresenter(HeatingCopyRoomsTabletDialog instance,
      RoomSelectionView presenter) {
    instance.presenter = presenter;
  }

  public static void injectUtils(HeatingCopyRoomsTabletDialog instance, Utils utils) {
    instance.utils = utils;
  }
}
