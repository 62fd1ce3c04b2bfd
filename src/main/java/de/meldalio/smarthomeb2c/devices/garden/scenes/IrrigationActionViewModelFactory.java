/*
 * Dagger factory that builds IrrigationActionViewModel from a SceneStore provider. get asks the
 * provider for a store on each call and passes it to newInstance. create and newInstance are
 * static entry points that build the factory or the view model without an existing factory
 * instance.
 */
package de.meldalio.smarthomeb2c.devices.garden.scenes;

import dagger.internal.Factory;

import app.devices.SceneStore;

import dagger.internal.Provider;

public final class IrrigationActionViewModelFactory implements Factory<IrrigationActionViewModel> {
  private final Provider<SceneStore> repositoryProvider;

  public IrrigationActionViewModelFactory(Provider<SceneStore> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IrrigationActionViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static IrrigationActionViewModelFactory create(
      Provider<SceneStore> repositoryProvider) {
    return new IrrigationActionViewModelFactory(repositoryProvider);
  }

  public static IrrigationActionViewModel newInstance(SceneStore repository) {
    return new IrrigationActionViewModel(repository);
  }
}
