/*
 * Offers a public static way to build BoxSetupPresenter, whose constructor is package-private, and
 * passes all eight dependencies through unchanged in constructor order. Unlike the Dagger
 * factories, it holds no providers and implements no Factory interface, and each call creates a
 * new presenter.
 */
package localgateway.presenter;

import com.squareup.otto.Bus;

import de.meldalio.smarthomeb2c.commons.business.api.CustomerInfoApi2;
import de.meldalio.smarthomeb2c.commons.business.api.GatewayConnectionManager;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.networking.LocalGatewayAccess;

import app.di6.GatewayStatus;

import capabilities.BoxCapabilities;

public final class BoxSetupPresenterFactory {
  public static BoxSetupPresenter newInstance(GatewayConnectionManager boxModelService, Bus bus,
      BoxCapabilities capabilities, RxUtils rxUtils, CustomerInfoApi2 boxModelFetcher,
      SentryHelper sentry, LocalGatewayAccess localGatewayAccess, GatewayStatus gatewayStatus) {
    return new BoxSetupPresenter(boxModelService, bus, capabilities, rxUtils, boxModelFetcher,
        sentry, localGatewayAccess, gatewayStatus);
  }
}
