/*
 * Builds the ActivityTracker by fetching feature flags, the analytics preference and the Countly
 * factory from their providers and passing them to AppModule.provideCountlyTracker. That method
 * ties the tracker's enabled state to the sampled cohort, the preference and the Countly flag.
 */
package app.di7;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;

import app.analytics2.CountlyFactory;
import app.dataprivacy.AnalyticsPreference;
import app.analytics.ActivityTracker;

public final class CountlyTrackerFactory implements Factory<ActivityTracker> {
  private final AppModule module;

  private final Provider<FeatureFlags> flagsProvider;

  private final Provider<AnalyticsPreference> eventsProvider;

  private final Provider<CountlyFactory> countlyProvider;

  public CountlyTrackerFactory(AppModule module, Provider<FeatureFlags> flagsProvider,
      Provider<AnalyticsPreference> eventsProvider, Provider<CountlyFactory> countlyProvider) {
    this.module = module;
    this.flagsProvider = flagsProvider;
    this.eventsProvider = eventsProvider;
    this.countlyProvider = countlyProvider;
  }

  @Override
  public ActivityTracker get() {
    // Each get builds a new tracker with its own subscription to the preference.
    return provideCountlyTracker(module, flagsProvider.get(), eventsProvider.get(), countlyProvider.get());
  }

  public static ActivityTracker provideCountlyTracker(AppModule instance, FeatureFlags featureFlags,
      AnalyticsPreference events, CountlyFactory countly) {
    // A null result from the module throws an exception instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideCountlyTracker(featureFlags, events, countly));
  }

  /**
   * Only stores the module and providers; nothing is fetched until get runs.
   */
  public static CountlyTrackerFactory createProvider(AppModule module,
      Provider<FeatureFlags> flagsProvider, Provider<AnalyticsPreference> eventsProvider,
      Provider<CountlyFactory> countlyProvider) {
    return new CountlyTrackerFactory(module, flagsProvider, eventsProvider, countlyProvider);
  }
}
