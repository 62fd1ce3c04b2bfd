/*
 * Dagger factory for RegisterGateway, holding providers for the GatewayActivationApi and the
 * SentryHelper. get() pulls an api and a helper and passes them to newInstance, which calls the
 * public constructor. Each call therefore yields a new RegisterGateway with its own subscription
 * state and error handler.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import de.meldalio.smarthomeb2c.activation.gateway.usecases.activation.GatewayActivationApi;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

public final class RegisterGateway_Factory implements Factory<RegisterGateway> {
  private final Provider<GatewayActivationApi> apiProvider;

  private final Provider<SentryHelper> sentryHelperProvider;

  public RegisterGateway_Factory(Provider<GatewayActivationApi> apiProvider,
      Provider<SentryHelper> sentryHelperProvider) {
    this.apiProvider = apiProvider;
    this.sentryHelperProvider = sentryHelperProvider;
  }

  @Override
  public RegisterGateway get() {
    // The api is fetched before the Sentry helper to match the constructor's parameter order.
    return newInstance(apiProvider.get(), sentryHelperProvider.get());
  }

  public static RegisterGateway_Factory create(
      javax.inject.Provider<GatewayActivationApi> apiProvider,
      javax.inject.Provider<SentryHelper> sentryHelperProvider) {
    // Both javax.inject providers are converted with Providers.asDaggerProvider before being
    // stored.
    return new RegisterGateway_Factory(Providers.asDaggerProvider(apiProvider),
        Providers.asDaggerProvider(sentryHelperProvider));
  }

  public static RegisterGateway_Factory create(Provider<GatewayActivationApi> apiProvider,
      Provider<SentryHelper> sentryHelperProvider) {
    return new RegisterGateway_Factory(apiProvider, sentryHelperProvider);
  }

  public static RegisterGateway newInstance(GatewayActivationApi api, SentryHelper sentryHelper) {
    return new RegisterGateway(api, sentryHelper);
  }
}
