/*
 * Static setters that assign a SemanticsPresenter, a Utils and an AlarmSystemManager to the
 * package-private fields of an AlarmSensorsSelectionFragment. Each is a bare assignment with no
 * null check and no ordering between them.
 */
package de.meldalio.smarthomeb2c.alarm.fragment;

import dagger.MembersInjector;

import app.alarm2.SemanticsPresenter;
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class AlarmSensorsSelectionFragmentMembersInjector {

  public static void injectPresenter(
      AlarmSensorsSelectionFragment instance, SemanticsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUtils(AlarmSensorsSelectionFragment instance, Utils utils) {
    instance.utils = utils;
  }

  public static void injectAlarmSystemManager(
      AlarmSensorsSelectionFragment instance, AlarmSystemManager alarmSystemManager) {
    instance.alarmSystemManager = alarmSystemManager;
  }
}
