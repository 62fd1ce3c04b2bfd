/*
 * Dagger factory for SendGatewayActivationCode, holding providers for a DeviceV2NetworkManager and
 * a SentryHelper. get() fetches one of each and passes them to newInstance. newInstance is public
 * while the SendGatewayActivationCode constructor is package-private, so code outside this package
 * builds instances through it.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.speedport.DeviceV2NetworkManager;

public final class SendGatewayActivationCode_Factory implements Factory<SendGatewayActivationCode> {
  private final Provider<DeviceV2NetworkManager> managerProvider;

  private final Provider<SentryHelper> sentryHelperProvider;

  public SendGatewayActivationCode_Factory(Provider<DeviceV2NetworkManager> managerProvider,
      Provider<SentryHelper> sentryHelperProvider) {
    this.managerProvider = managerProvider;
    this.sentryHelperProvider = sentryHelperProvider;
  }

  @Override
  public SendGatewayActivationCode get() {
    // A new use case is built per call, with the manager fetched before the Sentry helper in
    // constructor order.
    return newInstance(managerProvider.get(), sentryHelperProvider.get());
  }

  public static SendGatewayActivationCode_Factory create(
      javax.inject.Provider<DeviceV2NetworkManager> managerProvider,
      javax.inject.Provider<SentryHelper> sentryHelperProvider) {
    // This overload adapts javax.inject providers with Providers.asDaggerProvider; the next one
    // stores Dagger providers unchanged.
    return new SendGatewayActivationCode_Factory(Providers.asDaggerProvider(managerProvider),
        Providers.asDaggerProvider(sentryHelperProvider));
  }

  public static SendGatewayActivationCode_Factory create(
      Provider<DeviceV2NetworkManager> managerProvider,
      Provider<SentryHelper> sentryHelperProvider) {
    return new SendGatewayActivationCode_Factory(managerProvider, sentryHelperProvider);
  }

  public static SendGatewayActivationCode newInstance(DeviceV2NetworkManager manager,
      SentryHelper sentryHelper) {
    return new SendGatewayActivationCode(manager, sentryHelper);
  }
}
