/*
 * Hands Dagger a new RoomTriggerEmptyChecker on each get(). It resolves the HeatingRepository
 * provider at call time and passes the result to newInstance, which callers can also use directly
 * without going through a provider.
 */
package app.heating.submit;

import dagger.internal.Factory;

import app.heating.data.HeatingRepository;

import dagger.internal.Provider;

public final class ScenarioFactory implements Factory<RoomTriggerEmptyChecker> {
  private final Provider<HeatingRepository> dataProvider;

  public ScenarioFactory(Provider<HeatingRepository> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public RoomTriggerEmptyChecker get() {
    return newInstance(dataProvider.get());
  }

  public static ScenarioFactory create(Provider<HeatingRepository> dataProvider) {
    return new ScenarioFactory(dataProvider);
  }

  public static RoomTriggerEmptyChecker newInstance(HeatingRepository data) {
    return new RoomTriggerEmptyChecker(data);
  }
}
