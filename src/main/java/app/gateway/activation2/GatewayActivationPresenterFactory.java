/*
 * Builds GatewayActivationPresenterImpl from its five dependencies, in the same order as its
 * constructor. The constructor has no access modifier, so code outside this package creates the
 * presenter through this public static method.
 */
package app.gateway.activation2;

import dagger.internal.Factory;

import com.squareup.otto.Bus;

import app.di.storage.BetaStatusUpdater;

import de.meldalio.smarthomeb2c.activation.gateway.usecases.activation.GetGatewayState;
import de.meldalio.smarthomeb2c.commons.business.api.GatewayConnectionManager;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class GatewayActivationPresenterFactory {

    public static GatewayActivationPresenterImpl create(
            GetGatewayState getGatewayState,
            GatewayConnectionManager gatewayConnection,
            BetaStatusUpdater gatewayManager,
            Utils utils,
            Bus bus
    ) {
        return new GatewayActivationPresenterImpl(getGatewayState, gatewayConnection, gatewayManager, utils, bus);
    }
}
