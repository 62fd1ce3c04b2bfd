/*
 * Dagger factory that builds an AnalyticsTracker from a Tracker. get pulls the Tracker from its
 * provider at call time and passes it to provideInstance, which constructs a new AnalyticsTracker
 * on every call without caching.
 */
package de.meldalio.smarthomeb2c.commons.util;

import dagger.internal.Provider;

import de.meldalio.tracking.Tracker;

import dagger.internal.Factory;

public final class TrackerHelperFactory implements Factory<AnalyticsTracker> {
  private final Provider<Tracker> trackerProvider;

  public TrackerHelperFactory(Provider<Tracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public AnalyticsTracker get() {
    return provideInstance(trackerProvider.get());
  }

  public static AnalyticsTracker provideInstance(Tracker tracker) {
    return new AnalyticsTracker(tracker);
  }

  public static TrackerHelperFactory create(Provider<Tracker> trackerProvider) {
    return new TrackerHelperFactory(trackerProvider);
  }
}
