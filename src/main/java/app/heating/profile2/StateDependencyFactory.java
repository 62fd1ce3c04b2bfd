/*
 * Dagger factory that builds a HeatingProfileTypeResolver from a HeatingRepository provider. get()
 * resolves the repository and passes it to newInstance(), returning a new resolver on every call.
 */
package app.heating.profile2;

import dagger.internal.Provider;

import app.heating.data.HeatingRepository;

import dagger.internal.Factory;

public final class StateDependencyFactory implements Factory<HeatingProfileTypeResolver> {
  private final Provider<HeatingRepository> dependencyProvider;

  public StateDependencyFactory(Provider<HeatingRepository> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static StateDependencyFactory create(Provider<HeatingRepository> dependencyProvider) {
    return new StateDependencyFactory(dependencyProvider);
  }

  public static HeatingProfileTypeResolver newInstance(HeatingRepository dependency) {
    return new HeatingProfileTypeResolver(dependency);
  }

  @Override
  public HeatingProfileTypeResolver get() {
    return newInstance(dependencyProvider.get());
  }
}
