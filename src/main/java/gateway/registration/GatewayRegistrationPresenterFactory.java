/*
 * Builds the registration presenter from its seven constructor dependencies.
 */
package gateway.registration;

import dagger.internal.Factory;

import com.squareup.otto.Bus;

import de.meldalio.smarthomeb2c.activation.gateway.usecases.AuthorizeGatewayConnection;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.DiscoverDevices;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.activation.GetGatewayState;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;

import app.di.storage.BetaStatusUpdater;

public final class GatewayRegistrationPresenterFactory<T extends GatewayRegistrationView> {
    /**
     * Returns a new presenter on each call. The use case, tracker, feature flag and store fields
     * are left unset here and must be filled through GatewayRegistrationMembersInjector before
     * registration starts, or the first REGISTRATION step dereferences a null use case.
     */
    public static <T extends GatewayRegistrationView> GatewayRegistrationPresenterImpl<T> create(
            Bus bus,
            DiscoverDevices discoverDevices,
            GetGatewayState gatewayState,
            AuthorizeGatewayConnection authorizeConnection,
            BetaStatusUpdater appInstaller,
            SentryHelper sentryHelper,
            RxUtils rxUtils
    ) {
        return new GatewayRegistrationPresenterImpl<>(bus, discoverDevices, gatewayState, authorizeConnection, appInstaller, sentryHelper, rxUtils);
    }
}
