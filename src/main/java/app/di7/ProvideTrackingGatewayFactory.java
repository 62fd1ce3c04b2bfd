package app.di7;

import dagger.internal.Provider;

import de.meldalio.tracking.Tracker;
import app.analytics2.CountlyEventTracker;

/**
 * Adapts the Tracker into a CountlyEventTracker through provideTrackerAdapter.
 */
public final class ProvideTrackingGatewayFactory implements X7.d_2<CountlyEventTracker> {
  private final AppModule module;

  private final Provider<Tracker> trackerProvider;

  public ProvideTrackingGatewayFactory(
      final AppModule module, final Provider<Tracker> trackerProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
  }

  public static CountlyEventTracker provide(final AppModule module, final Tracker tracker) {
    return X7.f_2.e(module.provideTrackerAdapter(tracker));
  }

  public static ProvideTrackingGatewayFactory create(
      final AppModule module, final Provider<Tracker> trackerProvider) {
    return new ProvideTrackingGatewayFactory(module, trackerProvider);
  }

  @Override
  public CountlyEventTracker get() {
    // Builds a new adapter on each call around whatever Tracker the provider returns.
    return provide(module, trackerProvider.get());
  }
}
