/*
 * Static setters that write a SecurityPresenter, a Utils and a PreferencesProvider into the
 * package-private fields of an ErgoFragment as plain assignments, without checks or shared state.
 */
package de.meldalio.smarthomeb2c.alarm.fragment;

import dagger.MembersInjector;

import app.alarm2.SecurityPresenter;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class ErgoFragmentMembersInjector {
	public static void injectPresenter(ErgoFragment instance, SecurityPresenter presenter) {
		instance.presenter = presenter;
	}

	public static void injectUtils(ErgoFragment instance, Utils utils) {
		instance.utils = utils;
	}

	public static void injectPreferencesProvider(ErgoFragment instance, PreferencesProvider preferencesProvider) {
		instance.preferencesProvider = preferencesProvider;
	}
}
