/*
 * Static setters that write an AnnouncementPresenter and a Utils straight into the package-private
 * fields of an AlarmFastSetupDoneFragment, with no checks or state of their own.
 */
package de.meldalio.smarthomeb2c.alarm.fragment;

import dagger.MembersInjector;

import app.alarm2.AnnouncementPresenter;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class AlarmFastSetupDoneFragmentMembersInjector {

  public static void injectPresenter(
      AlarmFastSetupDoneFragment instance, AnnouncementPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUtils(AlarmFastSetupDoneFragment instance, Utils utils) {
    instance.utils = utils;
  }
}
