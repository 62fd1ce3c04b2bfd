/*
 * Dagger factory that builds a CreateHeatingProfile from a NetworkingFacade provider and a
 * ThermostatRoomProvider provider. get() resolves them in that order and passes them to
 * newInstance(); each call returns a new instance.
 */
package app.heating.profile2;

import dagger.internal.Provider;

import de.meldalio.networking.NetworkingFacade;

import app.heating3.ThermostatRoomProvider;

import dagger.internal.Factory;

public final class NetworkCommandFactory implements Factory<CreateHeatingProfile> {
  private final Provider<NetworkingFacade> dependencyProvider;

  /**
   * Supplies the ThermostatRoomProvider, which is the second constructor argument, after the
   * networking facade.
   */
  private final Provider<ThermostatRoomProvider> dependencyProvider2;

  public NetworkCommandFactory(Provider<NetworkingFacade> dependencyProvider,
      Provider<ThermostatRoomProvider> dependencyProvider2) {
    this.dependencyProvider = dependencyProvider;
    this.dependencyProvider2 = dependencyProvider2;
  }

  public static NetworkCommandFactory create(Provider<NetworkingFacade> dependencyProvider,
      Provider<ThermostatRoomProvider> dependencyProvider2) {
    return new NetworkCommandFactory(dependencyProvider, dependencyProvider2);
  }

  public static CreateHeatingProfile newInstance(NetworkingFacade dependency,
      ThermostatRoomProvider dependency2) {
    return new CreateHeatingProfile(dependency, dependency2);
  }

  @Override
  public CreateHeatingProfile get() {
    return newInstance(dependencyProvider.get(), dependencyProvider2.get());
  }
}
