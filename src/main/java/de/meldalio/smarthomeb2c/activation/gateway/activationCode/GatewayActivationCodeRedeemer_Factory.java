/*
 * Provides GatewayActivationCodeRedeemer instances for dependency injection. create wraps an API
 * provider in this factory. get resolves the API on each call and passes it to newInstance, which
 * calls the package-private constructor.
 */
package de.meldalio.smarthomeb2c.activation.gateway.activationCode;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.activation.gateway.usecases.activation.GatewayActivationApi;

public final class GatewayActivationCodeRedeemer_Factory implements dagger.internal.Factory<GatewayActivationCodeRedeemer> {
  private final Provider<GatewayActivationApi> apiProvider;

  public GatewayActivationCodeRedeemer_Factory(Provider<GatewayActivationApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GatewayActivationCodeRedeemer get() {
    // Each call builds a new redeemer with its own subscription state.
    return newInstance(apiProvider.get());
  }

  public static GatewayActivationCodeRedeemer_Factory create(
      Provider<GatewayActivationApi> apiProvider) {
    return new GatewayActivationCodeRedeemer_Factory(apiProvider);
  }

  public static GatewayActivationCodeRedeemer newInstance(GatewayActivationApi api) {
    return new GatewayActivationCodeRedeemer(api);
  }
}
