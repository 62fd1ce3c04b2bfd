/*
 * Wraps a Tracker into a CountlyEventTracker through AppModule.provideTrackerAdapter; get()
 * resolves the tracker and delegates to the static provide.
 */
package app.di7;

import dagger.internal.Provider;

import de.meldalio.tracking.Tracker;
import app.analytics2.CountlyEventTracker;

public final class ProvideTrackingGatewayFactory implements dagger.internal.Factory<CountlyEventTracker> {
  private final AppModule module;

  private final Provider<Tracker> trackerProvider;

  public ProvideTrackingGatewayFactory(
      final AppModule module, final Provider<Tracker> trackerProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
  }

  public static CountlyEventTracker provide(final AppModule module, final Tracker tracker) {
    // Throws NullPointerException if provideTrackerAdapter returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideTrackerAdapter(tracker));
  }

  public static ProvideTrackingGatewayFactory create(
      final AppModule module, final Provider<Tracker> trackerProvider) {
    return new ProvideTrackingGatewayFactory(module, trackerProvider);
  }

  @Override
  public CountlyEventTracker get() {
    // With ProvideTrackerFactory as the provider, each get() here also builds a new Tracker, since
    // neither factory caches.
    return provide(module, trackerProvider.get());
  }
}
