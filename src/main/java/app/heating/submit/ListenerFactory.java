/*
 * Supplies RoomTriggerMatcher objects to Dagger. get() asks the single HeatingRepository provider
 * for a repository on each call and wraps it in a new matcher via newInstance, which can also be
 * called directly when a repository is already at hand.
 */
package app.heating.submit;

import dagger.internal.Factory;

import app.heating.data.HeatingRepository;

import dagger.internal.Provider;

public final class ListenerFactory implements Factory<RoomTriggerMatcher> {
  private final Provider<HeatingRepository> dataProvider;

  public ListenerFactory(Provider<HeatingRepository> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public RoomTriggerMatcher get() {
    return newInstance(dataProvider.get());
  }

  public static ListenerFactory create(Provider<HeatingRepository> dataProvider) {
    return new ListenerFactory(dataProvider);
  }

  public static RoomTriggerMatcher newInstance(HeatingRepository data) {
    return new RoomTriggerMatcher(data);
  }
}
