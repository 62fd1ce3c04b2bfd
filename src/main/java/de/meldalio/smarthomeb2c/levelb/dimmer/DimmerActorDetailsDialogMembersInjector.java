/*
 * Static setters store a DimmerPresenter and a SentryHelper in the package-visible fields of
 * DimmerActorDetailsDialog, and the presenter must be set before onCreate calls bindView.
 */
package de.meldalio.smarthomeb2c.levelb.dimmer;

import dagger.MembersInjector;

import app.remotecontrol.dimmer.DimmerPresenter;

import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

public final class DimmerActorDetailsDialogMembersInjector {
	public static void injectPresenter(
			DimmerActorDetailsDialog instance, DimmerPresenter presenter) {
		instance.presenter = presenter;
	}

	public static void injectSentryHelper(
			DimmerActorDetailsDialog instance, SentryHelper sentryHelper) {
		instance.dimmerSentryHelper = sentryHelper;
	}
}
