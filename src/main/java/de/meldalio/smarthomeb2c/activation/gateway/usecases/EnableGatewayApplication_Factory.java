/*
 * Dagger factory for EnableGatewayApplication. It holds providers for the DeviceV2NetworkManager
 * and the SentryHelper, and get() pulls one of each and passes them to newInstance. The
 * EnableGatewayApplication constructor is package-private, so the public newInstance is how code
 * outside this package can build one.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.speedport.DeviceV2NetworkManager;

public final class EnableGatewayApplication_Factory implements Factory<EnableGatewayApplication> {
  private final Provider<DeviceV2NetworkManager> managerProvider;

  private final Provider<SentryHelper> sentryHelperProvider;

  public EnableGatewayApplication_Factory(Provider<DeviceV2NetworkManager> managerProvider,
      Provider<SentryHelper> sentryHelperProvider) {
    this.managerProvider = managerProvider;
    this.sentryHelperProvider = sentryHelperProvider;
  }

  @Override
  public EnableGatewayApplication get() {
    // The manager is fetched before the Sentry helper, matching the constructor's parameter order,
    // and each call builds a new use case.
    return newInstance(managerProvider.get(), sentryHelperProvider.get());
  }

  public static EnableGatewayApplication_Factory create(
      javax.inject.Provider<DeviceV2NetworkManager> managerProvider,
      javax.inject.Provider<SentryHelper> sentryHelperProvider) {
    // Wraps both javax.inject providers with Providers.asDaggerProvider before storing them.
    return new EnableGatewayApplication_Factory(Providers.asDaggerProvider(managerProvider),
        Providers.asDaggerProvider(sentryHelperProvider));
  }

  public static EnableGatewayApplication_Factory create(
      Provider<DeviceV2NetworkManager> managerProvider, Provider<SentryHelper> sentryHelperProvider) {
    return new EnableGatewayApplication_Factory(managerProvider, sentryHelperProvider);
  }

  public static EnableGatewayApplication newInstance(DeviceV2NetworkManager manager,
      SentryHelper sentryHelper) {
    return new EnableGatewayApplication(manager, sentryHelper);
  }
}
