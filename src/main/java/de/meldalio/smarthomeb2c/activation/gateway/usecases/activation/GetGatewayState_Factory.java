/*
 * Dagger factory producing a new GetGatewayState on each get call and passing it the
 * NetworkingFacade taken from the provider. The create overloads accept either javax.inject or
 * Dagger providers, wrapping the former. newInstance calls the constructor directly.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.activation;

import dagger.internal.Factory;
import dagger.internal.Providers;

import dagger.internal.Provider;

import de.meldalio.networking.NetworkingFacade;

public final class GetGatewayState_Factory implements Factory<GetGatewayState> {
  private final Provider<NetworkingFacade> networkingFacadeProvider;

  public GetGatewayState_Factory(Provider<NetworkingFacade> networkingFacadeProvider) {
    this.networkingFacadeProvider = networkingFacadeProvider;
  }

  @Override
  public GetGatewayState get() {
    // The facade is fetched from the provider on every get rather than once when the factory is
    // built.
    return newInstance(networkingFacadeProvider.get());
  }

  public static GetGatewayState_Factory create(
      javax.inject.Provider<NetworkingFacade> networkingFacadeProvider) {
    return new GetGatewayState_Factory(Providers.asDaggerProvider(networkingFacadeProvider));
  }

  public static GetGatewayState_Factory create(
      Provider<NetworkingFacade> networkingFacadeProvider) {
    return new GetGatewayState_Factory(networkingFacadeProvider);
  }

  public static GetGatewayState newInstance(NetworkingFacade networkingFacade) {
    return new GetGatewayState(networkingFacade);
  }
}
