/*
 * Supplies HeatingTriggerRemover objects to Dagger by pairing a HeatingRepository with a
 * HeatingTriggerSubmitter. get() fetches both from their providers on each call and builds a new
 * remover through newInstance, which callers can also use directly with ready-made arguments.
 */
package app.heating.submit;

import dagger.internal.Factory;

import app.heating.data.HeatingRepository;

import dagger.internal.Provider;

public final class CoordinatorFactory implements Factory<HeatingTriggerRemover> {
  private final Provider<HeatingRepository> dataProvider;

  /**
   * The submitter comes from its own provider, so whether several removers share one submitter
   * depends on how that provider is bound.
   */
  private final Provider<HeatingTriggerSubmitter> dependencyProvider;

  public CoordinatorFactory(Provider<HeatingRepository> dataProvider,
      Provider<HeatingTriggerSubmitter> dependencyProvider) {
    this.dataProvider = dataProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public HeatingTriggerRemover get() {
    return newInstance(dataProvider.get(), dependencyProvider.get());
  }

  public static CoordinatorFactory create(Provider<HeatingRepository> dataProvider,
      Provider<HeatingTriggerSubmitter> dependencyProvider) {
    return new CoordinatorFactory(dataProvider, dependencyProvider);
  }

  public static HeatingTriggerRemover newInstance(HeatingRepository data,
      HeatingTriggerSubmitter actor) {
    return new HeatingTriggerRemover(data, actor);
  }
}
