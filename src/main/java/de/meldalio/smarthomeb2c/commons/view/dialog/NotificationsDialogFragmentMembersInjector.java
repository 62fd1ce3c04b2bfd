/*
 * Static setters that fill six package-visible fields of NotificationsDialogFragment: alarm state,
 * the alarm system manager, the Otto bus, layout configuration, preferences and utils. Each setter
 * is an independent single assignment, so the order of calls does not matter, and each call
 * overwrites the earlier value.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.alarm.AlarmController;
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class NotificationsDialogFragmentMembersInjector {

  public static void injectAlarmListener(NotificationsDialogFragment instance,
      AlarmController alarmListener) {
    // The AlarmController argument, named alarmListener, is stored in alarmEventState.
    instance.alarmEventState = alarmListener;
  }

  public static void injectAlarmSystemManager(NotificationsDialogFragment instance,
      AlarmSystemManager alarmSystemManager) {
    instance.alarmSystemManager = alarmSystemManager;
  }

  public static void injectBus(NotificationsDialogFragment instance, Bus bus) {
    // The Bus is stored as bus here, while most sensor dialogs in this package call the field
    // eventBus.
    instance.bus = bus;
  }

  public static void injectLayoutConfiguration(NotificationsDialogFragment instance,
      LayoutConfiguration layoutConfiguration) {
    instance.layoutConfiguration = layoutConfiguration;
  }

  public static void injectPreferences(NotificationsDialogFragment instance,
      PreferencesProvider preferencesProvider) {
    instance.preferencesProvider = preferencesProvider;
  }

  public static void injectUtils(NotificationsDialogFragment instance, Utils utils) {
    instance.utils = utils;
  }
}
