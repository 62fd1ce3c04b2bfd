/*
 * Produces HeatingProfileChecker instances for Dagger. Each get() pulls a HeatingRepository from
 * the one stored provider and builds a new checker through newInstance, which callers can also use
 * directly when they already hold a repository.
 */
package app.heating.submit;

import dagger.internal.Factory;

import app.heating.data.HeatingRepository;

import dagger.internal.Provider;

public final class ServiceFactory implements Factory<HeatingProfileChecker> {
  private final Provider<HeatingRepository> dataProvider;

  public ServiceFactory(Provider<HeatingRepository> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public HeatingProfileChecker get() {
    return newInstance(dataProvider.get());
  }

  public static ServiceFactory create(Provider<HeatingRepository> dataProvider) {
    return new ServiceFactory(dataProvider);
  }

  public static HeatingProfileChecker newInstance(HeatingRepository data) {
    return new HeatingProfileChecker(data);
  }
}
