/*
 * Dagger factory producing a new GetGatewayActivationCode for each get call from a
 * GatewayActivationApi provider. create accepts javax.inject providers by wrapping them, or Dagger
 * providers directly.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.activation;

import dagger.internal.Factory;
import dagger.internal.Providers;

import dagger.internal.Provider;

public final class GetGatewayActivationCode_Factory implements Factory<GetGatewayActivationCode> {
  private final Provider<GatewayActivationApi> apiProvider;

  public GetGatewayActivationCode_Factory(Provider<GatewayActivationApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GetGatewayActivationCode get() {
    return newInstance(apiProvider.get());
  }

  public static GetGatewayActivationCode_Factory create(
      javax.inject.Provider<GatewayActivationApi> apiProvider) {
    return new GetGatewayActivationCode_Factory(Providers.asDaggerProvider(apiProvider));
  }

  public static GetGatewayActivationCode_Factory create(
      Provider<GatewayActivationApi> apiProvider) {
    return new GetGatewayActivationCode_Factory(apiProvider);
  }

  /**
   * Plain constructor call; get goes through it, so both paths build the object the same way.
   */
  public static GetGatewayActivationCode newInstance(GatewayActivationApi api) {
    return new GetGatewayActivationCode(api);
  }
}
