/*
 * Two static setters that store a PreferencesProvider and an AlarmSystemManager in the
 * package-private fields of an ErgoWebViewFragment; each is a bare assignment, so order does not
 * matter.
 */
package de.meldalio.smarthomeb2c.alarm.fragment;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

public final class ErgoWebViewFragmentMembersInjector {
	public static void injectPreferencesProvider(ErgoWebViewFragment instance, PreferencesProvider preferencesProvider) {
		instance.preferencesProvider = preferencesProvider;
	}

	public static void injectAlarmSystemManager(ErgoWebViewFragment instance, AlarmSystemManager alarmSystemManager) {
		instance.alarmSystemManager = alarmSystemManager;
	}
}
