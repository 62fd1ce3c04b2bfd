/*
 * Static helpers that a Dagger members injector uses to assign each dependency straight to a
 * PinStatusFragment field. Each method writes exactly one field, so they can run in any order.
 * Note that the field names alarmSystem and preferences differ from the parameter names. The
 * fields must be visible within this package.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class PinStatusFragmentInjector {
  public static void injectUtils(PinStatusFragment instance, Utils utils) {
    instance.utils = utils;
  }

  public static void injectAlarmSystemManager(PinStatusFragment instance,
      AlarmSystemManager alarmSystemManager) {
    instance.alarmSystem = alarmSystemManager;
  }

  public static void injectPreferencesProvider(PinStatusFragment instance,
      PreferencesProvider preferencesProvider) {
    instance.preferences = preferencesProvider;
  }

  public static void injectBus(PinStatusFragment instance, Bus bus) {
    instance.bus = bus;
  }
}
