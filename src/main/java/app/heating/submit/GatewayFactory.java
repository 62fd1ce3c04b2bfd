/*
 * Builds HeatingTriggerSubmitter instances for Dagger from three dependencies: a NetworkingFacade,
 * a HeatingRepository and a ThermostatRoomProvider. Each get() resolves all three providers at
 * that moment and constructs a new submitter. This is the type that CoordinatorFactory and
 * StorageFactory take as their second dependency.
 */
package app.heating.submit;

import dagger.internal.Factory;

import app.heating3.ThermostatRoomProvider;

import app.heating.data.HeatingRepository;

import dagger.internal.Provider;

import de.meldalio.networking.NetworkingFacade;

public final class GatewayFactory implements Factory<HeatingTriggerSubmitter> {
  private final Provider<NetworkingFacade> facadeProvider;

  private final Provider<HeatingRepository> dataProvider;

  private final Provider<ThermostatRoomProvider> configProvider;

  public GatewayFactory(Provider<NetworkingFacade> facadeProvider,
      Provider<HeatingRepository> dataProvider,
      Provider<ThermostatRoomProvider> configProvider) {
    this.facadeProvider = facadeProvider;
    this.dataProvider = dataProvider;
    this.configProvider = configProvider;
  }

  @Override
  public HeatingTriggerSubmitter get() {
    // Providers are resolved left to right on each call, matching newInstance's order of
    // networking, repository and room provider, and no result is kept between calls.
    return newInstance(facadeProvider.get(), dataProvider.get(), configProvider.get());
  }

  public static GatewayFactory create(
      Provider<NetworkingFacade> facadeProvider, Provider<HeatingRepository> dataProvider,
      Provider<ThermostatRoomProvider> configProvider) {
    return new GatewayFactory(facadeProvider, dataProvider, configProvider);
  }

  public static HeatingTriggerSubmitter newInstance(NetworkingFacade networking,
      HeatingRepository data, ThermostatRoomProvider config) {
    return new HeatingTriggerSubmitter(networking, data, config);
  }
}
