/*
 * Dagger factory that builds a HeatingProfileRemover from a NetworkingFacade provider and a
 * HeatingRepository provider. get() resolves them in that order and hands them to newInstance(),
 * so each call returns a new remover.
 */
package app.heating.profile2;

import dagger.internal.Provider;

import de.meldalio.networking.NetworkingFacade;

import app.heating.data.HeatingRepository;

import dagger.internal.Factory;

public final class NetworkQueryFactory implements Factory<HeatingProfileRemover> {
  private final Provider<NetworkingFacade> dependencyProvider;

  /**
   * Supplies the HeatingRepository, the remover's second constructor argument.
   */
  private final Provider<HeatingRepository> dependencyProvider2;

  public NetworkQueryFactory(Provider<NetworkingFacade> dependencyProvider,
      Provider<HeatingRepository> dependencyProvider2) {
    this.dependencyProvider = dependencyProvider;
    this.dependencyProvider2 = dependencyProvider2;
  }

  public static NetworkQueryFactory create(Provider<NetworkingFacade> dependencyProvider,
      Provider<HeatingRepository> dependencyProvider2) {
    return new NetworkQueryFactory(dependencyProvider, dependencyProvider2);
  }

  public static HeatingProfileRemover newInstance(NetworkingFacade dependency,
      HeatingRepository dependency2) {
    return new HeatingProfileRemover(dependency, dependency2);
  }

  @Override
  public HeatingProfileRemover get() {
    return newInstance(dependencyProvider.get(), dependencyProvider2.get());
  }
}
