/*
 * Builds the Tracker from feature flags, the analytics preference and the CountlyFactory through
 * AppModule.provideTracker. The three providers are kept from construction. Each get() resolves
 * them in order and forwards them to the static provideInstance, which rejects a null Tracker.
 * ProvideTrackingGatewayFactory takes this Tracker as its input to build a CountlyEventTracker.
 */
package app.di7;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.tracking.Tracker;
import app.analytics2.CountlyFactory;
import app.dataprivacy.AnalyticsPreference;

public final class ProvideTrackerFactory implements dagger.internal.Factory<Tracker> {
  private final AppModule module;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<AnalyticsPreference> analyticsPreferenceProvider;

  private final Provider<CountlyFactory> countlyFactoryProvider;

  public ProvideTrackerFactory(
      final AppModule module,
      final Provider<FeatureFlags> featureFlagsProvider,
      final Provider<AnalyticsPreference> analyticsPreferenceProvider,
      final Provider<CountlyFactory> countlyFactoryProvider) {

    this.module = module;
    this.featureFlagsProvider = featureFlagsProvider;
    this.analyticsPreferenceProvider = analyticsPreferenceProvider;
    this.countlyFactoryProvider = countlyFactoryProvider;
  }

  public static ProvideTrackerFactory create(
      final AppModule module,
      final Provider<FeatureFlags> featureFlagsProvider,
      final Provider<AnalyticsPreference> analyticsPreferenceProvider,
      final Provider<CountlyFactory> countlyFactoryProvider) {

    return new ProvideTrackerFactory(
        module, featureFlagsProvider, analyticsPreferenceProvider, countlyFactoryProvider);
  }

  /**
   * Here analyticsPreference comes before countlyFactory, unlike in ProvideFeatureConfigFactory;
   * the types differ, so a mismatch is caught at compile time, but keep create, the fields and
   * provideTracker in this order.
   */
  public static Tracker provideInstance(
      final AppModule module,
      final FeatureFlags featureFlags,
      final AnalyticsPreference analyticsPreference,
      final CountlyFactory countlyFactory) {

    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideTracker(featureFlags, analyticsPreference, countlyFactory));
  }

  @Override
  public Tracker get() {
    return provideInstance(
        module,
        featureFlagsProvider.get(),
        analyticsPreferenceProvider.get(),
        countlyFactoryProvider.get());
  }
}
