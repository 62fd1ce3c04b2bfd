/*
 * Builds a GatewayActivationPresenterImpl from outside its class, since that class and its
 * constructor are package-private.
 */
package app.gateway.activation;

import app.activation.ActivationParamsSelector;

import app.di.storage.BetaStatusUpdater;

import com.squareup.otto.Bus;

import de.meldalio.smarthomeb2c.activation.gateway.usecases.AuthorizeGatewayConnection;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.DiscoverDevices;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.GetGatewayActivationStatus;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.activation.GetGatewayState;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;


public final class GatewayActivationPresenterFactory {
  /**
   * Every dependency is passed straight through in the same order. The returned presenter still
   * has no dateTimeUtils, so GatewayActivationPresenterMembersInjector must set it before the
   * countdown's first tick, which reads it for logging.
   */
  public static GatewayActivationPresenterImpl create(Bus bus, DiscoverDevices discoverDevices, GetGatewayState getGatewayState, ActivationParamsSelector tokenProvider, GetGatewayActivationStatus activationStatusUseCase, AuthorizeGatewayConnection connectionUseCase, BetaStatusUpdater betaStatusUpdater, SentryHelper sentryHelper, RxUtils rxUtils){ return new GatewayActivationPresenterImpl(bus, discoverDevices, getGatewayState, tokenProvider, activationStatusUseCase, connectionUseCase, betaStatusUpdater, sentryHelper, rxUtils); }
}
