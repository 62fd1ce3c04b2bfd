/*
 * Dagger factory for IconRepository: get() pulls the set of status sources from the stored
 * provider and passes it to newInstance, which constructs the repository, so each get() call
 * builds a new instance.
 */
package de.meldalio.smarthomeb2c.commons.util;

import dagger.internal.Factory;

import dagger.internal.Provider;

import java.util.Set;

public final class IconRepositoryFactory implements Factory<IconRepository> {
  private final Provider<Set<SmartHomeStatusSource>> providers;

  public IconRepositoryFactory(Provider<Set<SmartHomeStatusSource>> providers) {
    this.providers = providers;
  }

  @Override
  public IconRepository get() {
    return newInstance(providers.get());
  }

  public static IconRepositoryFactory create(Provider<Set<SmartHomeStatusSource>> providers) {
    return new IconRepositoryFactory(providers);
  }

  public static IconRepository newInstance(Set<SmartHomeStatusSource> providers) {
    return new IconRepository(providers);
  }
}
