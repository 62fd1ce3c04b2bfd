/*
 * A static helper sets the presenter field of JunkersHotWaterDeviceFragment, which onCreate needs
 * before it calls bindView.
 */
package de.meldalio.smarthomeb2c.levelb.junkersbooster;

import dagger.MembersInjector;

import app.hotwater.mvp.HotWaterPresenterContract;

public final class JunkersHotWaterDeviceFragmentMembersInjector {
	public static void injectPresenter(
			JunkersHotWaterDeviceFragment instance, HotWaterPresenterContract presenter) {
		instance.presenter = presenter;
	}
}
