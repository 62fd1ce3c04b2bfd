/*
 * Builds a GatewayDiscoveryPresenterImpl from its eight dependencies. Code outside the package
 * needs it because that class's constructor is package-private.
 */
package gateway.discovery;

import analytics.tracking.ActivationTracker;
import analytics.tracking.GatewayEventTracker;

import de.meldalio.smarthomeb2c.activation.gateway.usecases.DiscoverDevices;
import de.meldalio.smarthomeb2c.commons.business.api.CustomerInfoApi2;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.pushmessaging.PushRegistrationManager;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;

public final class GatewayDiscoveryPresenterFactory {

	/**
	 * Passes every argument straight through in constructor order. rxUtils goes to the RxPresenter
	 * superclass rather than to a field of the presenter, and no argument is checked for null
	 * here.
	 */
	public static GatewayDiscoveryPresenterImpl create(final DiscoverDevices discoverDevices,
													   final CustomerInfoApi2 gatewayRepository,
													   final PushRegistrationManager pushMessaging,
													   final GatewayEventTracker analytics,
													   final ActivationTracker progress,
													   final SentryHelper sentry,
													   final RxUtils rxUtils,
													   final FeatureFlags featureFlags) {
		return new GatewayDiscoveryPresenterImpl(discoverDevices, gatewayRepository, pushMessaging, analytics, progress, sentry, rxUtils, featureFlags);
	}

}
