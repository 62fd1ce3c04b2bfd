package app.di6;

import app.analytics.EventTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a DeviceRepository from an EventTracker; every get() call makes a new repository.
 */
public final class StoreFactory implements Factory<DeviceRepository> {
  private final Provider<EventTracker> trackerProvider;

  public StoreFactory(Provider<EventTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public DeviceRepository get() {
    return newInstance(this.trackerProvider.get());
  }

  public static StoreFactory create(Provider<EventTracker> trackerProvider) {
    return new StoreFactory(trackerProvider);
  }

  /**
   * Argument must match the DeviceRepository constructor: the event tracker.
   */
  public static DeviceRepository newInstance(EventTracker tracker) {
    return new DeviceRepository(tracker);
  }
}
