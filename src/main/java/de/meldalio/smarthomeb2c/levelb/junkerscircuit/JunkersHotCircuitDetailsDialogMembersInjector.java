/*
 * A static helper sets the presenter field of JunkersHotCircuitDetailsDialog, which onCreate needs
 * before it calls bindView.
 */
package de.meldalio.smarthomeb2c.levelb.junkerscircuit;

import dagger.MembersInjector;

import app.remotecontrol.junkers.HotCircuitPresenter;

public final class JunkersHotCircuitDetailsDialogMembersInjector {
	public static void injectPresenter(
			JunkersHotCircuitDetailsDialog instance, HotCircuitPresenter presenter) {
		instance.presenter = presenter;
	}
}
