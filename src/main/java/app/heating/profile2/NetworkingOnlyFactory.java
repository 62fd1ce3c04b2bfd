/*
 * Dagger factory that builds a RenameHeatingProfile from a single NetworkingFacade provider. get()
 * resolves it and calls newInstance(), returning a new instance each time.
 */
package app.heating.profile2;

import dagger.internal.Provider;

import de.meldalio.networking.NetworkingFacade;

import dagger.internal.Factory;

public final class NetworkingOnlyFactory implements Factory<RenameHeatingProfile> {
  private final Provider<NetworkingFacade> dependencyProvider;

  public NetworkingOnlyFactory(Provider<NetworkingFacade> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static NetworkingOnlyFactory create(Provider<NetworkingFacade> dependencyProvider) {
    return new NetworkingOnlyFactory(dependencyProvider);
  }

  public static RenameHeatingProfile newInstance(NetworkingFacade dependency) {
    return new RenameHeatingProfile(dependency);
  }

  @Override
  public RenameHeatingProfile get() {
    return newInstance(dependencyProvider.get());
  }
}
