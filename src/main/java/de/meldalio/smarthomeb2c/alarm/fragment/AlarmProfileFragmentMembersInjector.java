/*
 * Five static setters, each copying one dependency into the matching package-private field of an
 * AlarmProfileFragment. They keep no state and do no checks, so any call order gives the same
 * result and a null argument is simply stored. A field stays null until its setter has run.
 */
package de.meldalio.smarthomeb2c.alarm.fragment;

import dagger.MembersInjector;

import app.alarm2.AlarmSettingsPresenter;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class AlarmProfileFragmentMembersInjector {

	public static void injectPresenter(AlarmProfileFragment instance, AlarmSettingsPresenter presenter) {
		instance.presenter = presenter;
	}

	public static void injectUtils(AlarmProfileFragment instance, Utils utils) {
		instance.utils = utils;
	}

	public static void injectSentryHelper(AlarmProfileFragment instance, SentryHelper sentryHelper) {
		instance.sentryHelper = sentryHelper;
	}

	/**
	 * The target field is named preferences, not preferencesProvider, so this setter's name and
	 * the field it writes differ.
	 */
	public static void injectPreferencesProvider(AlarmProfileFragment instance, PreferencesProvider preferences) {
		instance.preferences = preferences;
	}

	public static void injectLayoutConfiguration(AlarmProfileFragment instance, LayoutConfiguration layoutConfiguration) {
		instance.layoutConfiguration = layoutConfiguration;
	}
}
