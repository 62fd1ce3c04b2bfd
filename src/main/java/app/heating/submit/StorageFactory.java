/*
 * Builds HeatingTriggerAdder objects for Dagger from a HeatingRepository and a
 * HeatingTriggerSubmitter, the same pair of dependencies that CoordinatorFactory uses for
 * removers. Each get() resolves both providers and creates a new adder through newInstance.
 */
package app.heating.submit;

import dagger.internal.Factory;

import app.heating.data.HeatingRepository;

import dagger.internal.Provider;

public final class StorageFactory implements Factory<HeatingTriggerAdder> {
  private final Provider<HeatingRepository> dataProvider;

  private final Provider<HeatingTriggerSubmitter> dependencyProvider;

  public StorageFactory(Provider<HeatingRepository> dataProvider,
      Provider<HeatingTriggerSubmitter> dependencyProvider) {
    this.dataProvider = dataProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public HeatingTriggerAdder get() {
    // The repository is resolved before the submitter, in the order the adder's constructor takes
    // them.
    return newInstance(dataProvider.get(), dependencyProvider.get());
  }

  public static StorageFactory create(
      Provider<HeatingRepository> dataProvider,
      Provider<HeatingTriggerSubmitter> dependencyProvider) {
    return new StorageFactory(dataProvider, dependencyProvider);
  }

  public static HeatingTriggerAdder newInstance(HeatingRepository data,
      HeatingTriggerSubmitter actor) {
    return new HeatingTriggerAdder(data, actor);
  }
}
