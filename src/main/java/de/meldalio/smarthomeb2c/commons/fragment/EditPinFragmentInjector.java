/*
 * Static setters that place the alarm system manager and utilities directly into EditPinFragment's
 * package-visible fields, overwriting any earlier value without checks.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class EditPinFragmentInjector {
    public static void injectAlarmSystemManager(EditPinFragment editPinFragment, AlarmSystemManager alarmSystemManager) {
        editPinFragment.alarmSystemManager = alarmSystemManager;
    }

    public static void injectUtils(EditPinFragment editPinFragment, Utils utils) {
        editPinFragment.utils = utils;
    }
}
