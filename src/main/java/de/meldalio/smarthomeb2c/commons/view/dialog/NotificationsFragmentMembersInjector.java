/*
 * Static setters that assign an AlarmSystemManager and a Utils to NotificationsFragment's
 * package-visible fields, each by a single assignment that overwrites any earlier value.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class NotificationsFragmentMembersInjector {

  public static void injectAlarmSystemManager(NotificationsFragment instance,
      AlarmSystemManager alarmSystemManager) {
    instance.alarmSystemManager = alarmSystemManager;
  }

  public static void injectUtils(NotificationsFragment instance, Utils utils) {
    instance.utils = utils;
  }
}
