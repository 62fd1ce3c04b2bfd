package de.meldalio.smarthomeb2c.activation.gateway.usecases.activation;

import injection.Factory;
import injection.ProviderConverter;

import dagger.internal.Provider;

import de.meldalio.networking.NetworkingFacade;

/**
 * Injection factory; each get() builds a new gateway state object from the provided networking
 * facade.
 */
public final class GetGatewayState_Factory implements Factory<GetGatewayState> {
  private final Provider<NetworkingFacade> networkingFacadeProvider;

  public GetGatewayState_Factory(Provider<NetworkingFacade> networkingFacadeProvider) {
    this.networkingFacadeProvider = networkingFacadeProvider;
  }

  @Override
  public GetGatewayState get() {
    return newInstance(networkingFacadeProvider.get());
  }

  /**
   * Overload taking javax.inject providers, converted to the internal Provider type.
   */
  public static GetGatewayState_Factory create(
      javax.inject.Provider<NetworkingFacade> networkingFacadeProvider) {
    return new GetGatewayState_Factory(ProviderConverter.convert(networkingFacadeProvider));
  }

  public static GetGatewayState_Factory create(
      Provider<NetworkingFacade> networkingFacadeProvider) {
    return new GetGatewayState_Factory(networkingFacadeProvider);
  }

  public static GetGatewayState newInstance(NetworkingFacade networkingFacade) {
    return new GetGatewayState(networkingFacade);
  }
}
