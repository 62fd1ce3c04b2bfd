/*
 * Dagger factory for GetGatewayActivationStatus. It keeps a DeviceV2NetworkManager provider, and
 * get() fetches a manager and builds a new use case through newInstance, the public path to the
 * package-private constructor.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import de.meldalio.speedport.DeviceV2NetworkManager;

public final class GetGatewayActivationStatus_Factory implements Factory<GetGatewayActivationStatus> {
  private final Provider<DeviceV2NetworkManager> managerProvider;

  public GetGatewayActivationStatus_Factory(Provider<DeviceV2NetworkManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public GetGatewayActivationStatus get() {
    // Each call creates a separate instance with its own subscription state.
    return newInstance(managerProvider.get());
  }

  public static GetGatewayActivationStatus_Factory create(
      javax.inject.Provider<DeviceV2NetworkManager> managerProvider) {
    // Accepts a javax.inject provider and adapts it with Providers.asDaggerProvider; the overload
    // below takes a Dagger provider directly.
    return new GetGatewayActivationStatus_Factory(Providers.asDaggerProvider(managerProvider));
  }

  public static GetGatewayActivationStatus_Factory create(
      Provider<DeviceV2NetworkManager> managerProvider) {
    return new GetGatewayActivationStatus_Factory(managerProvider);
  }

  public static GetGatewayActivationStatus newInstance(DeviceV2NetworkManager manager) {
    return new GetGatewayActivationStatus(manager);
  }
}
