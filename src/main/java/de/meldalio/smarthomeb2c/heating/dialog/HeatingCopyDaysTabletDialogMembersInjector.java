/*
 * Static setters that write the dialog's package-private presenter and utils fields directly,
 * assigning each argument as given.
 */
package de.meldalio.smarthomeb2c.heating.dialog;

import app.heating2.RoomListView;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class HeatingCopyDaysTabletDialogMembersInjector {
  public static void injectPresenter(HeatingCopyDaysTabletDialog instance, RoomListView presenter) {
    instance.presenter = presenter;
  }

  public static void injectUtils(HeatingCopyDaysTabletDialog instance, Utils utils) {
    instance.utils = utils;
  }
}
