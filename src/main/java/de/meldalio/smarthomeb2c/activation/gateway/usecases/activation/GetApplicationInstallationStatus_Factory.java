/*
 * Dagger factory creating a new GetApplicationInstallationStatus for each get call from a provided
 * GatewayActivationApi. The create overloads accept javax.inject or Dagger providers, wrapping the
 * former. newInstance is the direct constructor call.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.activation;

import dagger.internal.Factory;
import dagger.internal.Providers;

import dagger.internal.Provider;

public final class GetApplicationInstallationStatus_Factory implements Factory<GetApplicationInstallationStatus> {
  private final Provider<GatewayActivationApi> apiProvider;

  public GetApplicationInstallationStatus_Factory(Provider<GatewayActivationApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GetApplicationInstallationStatus get() {
    // Each get builds a separate instance, so one holder's running request is never disposed by
    // another holder's calls.
    return newInstance(apiProvider.get());
  }

  public static GetApplicationInstallationStatus_Factory create(
      javax.inject.Provider<GatewayActivationApi> apiProvider) {
    return new GetApplicationInstallationStatus_Factory(Providers.asDaggerProvider(apiProvider));
  }

  public static GetApplicationInstallationStatus_Factory create(
      Provider<GatewayActivationApi> apiProvider) {
    return new GetApplicationInstallationStatus_Factory(apiProvider);
  }

  public static GetApplicationInstallationStatus newInstance(GatewayActivationApi api) {
    return new GetApplicationInstallationStatus(api);
  }
}
