/*
 * Builds the LoggerProvider by handing feature flags, the CountlyFactory, the analytics preference
 * and the mobile client to AppModule.provideInsightsTracer. The four providers are stored at
 * construction. Each get() resolves all four in turn and forwards them through the static
 * provideInstance, which rejects a null result. Nothing is cached here, so every get() calls the
 * module method again.
 */
package app.di7;

import dagger.internal.Provider;

import de.meldalio.networking.MobileClient;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import app.analytics.LoggerProvider;
import app.analytics2.CountlyFactory;
import app.dataprivacy.AnalyticsPreference;

public final class ProvideFeatureConfigFactory implements dagger.internal.Factory<LoggerProvider> {
  private final AppModule module;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<CountlyFactory> countlyFactoryProvider;

  private final Provider<AnalyticsPreference> analyticsPreferenceProvider;

  private final Provider<MobileClient> mobileClientProvider;

  public ProvideFeatureConfigFactory(
      final AppModule module,
      final Provider<FeatureFlags> featureFlagsProvider,
      final Provider<CountlyFactory> countlyFactoryProvider,
      final Provider<AnalyticsPreference> analyticsPreferenceProvider,
      final Provider<MobileClient> mobileClientProvider) {

    this.module = module;
    this.featureFlagsProvider = featureFlagsProvider;
    this.countlyFactoryProvider = countlyFactoryProvider;
    this.analyticsPreferenceProvider = analyticsPreferenceProvider;
    this.mobileClientProvider = mobileClientProvider;
  }

  public static ProvideFeatureConfigFactory create(
      final AppModule module,
      final Provider<FeatureFlags> featureFlagsProvider,
      final Provider<CountlyFactory> countlyFactoryProvider,
      final Provider<AnalyticsPreference> analyticsPreferenceProvider,
      final Provider<MobileClient> mobileClientProvider) {

    return new ProvideFeatureConfigFactory(
        module,
        featureFlagsProvider,
        countlyFactoryProvider,
        analyticsPreferenceProvider,
        mobileClientProvider);
  }

  /**
   * The static form takes values that are already resolved; keep the order featureFlags,
   * countlyFactory, analyticsPreference, mobileClient in step with provideInsightsTracer, since
   * ProvideTrackerFactory uses a different order for similar inputs.
   */
  public static LoggerProvider provideInstance(
      final AppModule module,
      final FeatureFlags featureFlags,
      final CountlyFactory countlyFactory,
      final AnalyticsPreference analyticsPreference,
      final MobileClient mobileClient) {

    return dagger.internal.Preconditions.checkNotNullFromProvides(
        module.provideInsightsTracer(
            featureFlags, countlyFactory, analyticsPreference, mobileClient));
  }

  @Override
  public LoggerProvider get() {
    // Java evaluates these arguments left to right before the module is called, so a failure in
    // one provider stops the build before the later providers are touched.
    return provideInstance(
        module,
        featureFlagsProvider.get(),
        countlyFactoryProvider.get(),
        analyticsPreferenceProvider.get(),
        mobileClientProvider.get());
  }
}
