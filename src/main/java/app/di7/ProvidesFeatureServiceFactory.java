/*
 * Builds a UserPropertyRecorder by calling AppModule.provideCountlyEventTracker with feature
 * flags, a CountlyFactory and the analytics preference. The module and one provider per input are
 * fixed at construction. Each get() resolves all three in that order and forwards them to the
 * static proxy, which rejects a null result with a NullPointerException.
 */
package app.di7;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.analytics2.CountlyFactory;
import app.analytics2.UserPropertyRecorder;
import app.dataprivacy.AnalyticsPreference;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;

public final class ProvidesFeatureServiceFactory implements Factory<UserPropertyRecorder> {
  private final AppModule module;

  /**
   * Supplies the FeatureFlags passed first to the module method.
   */
  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<CountlyFactory> countlyFactoryProvider;

  /**
   * Supplies the AnalyticsPreference, passed last; it is read on every get(), not captured once at
   * construction.
   */
  private final Provider<AnalyticsPreference> analyticsPreferenceProvider;

  public ProvidesFeatureServiceFactory(AppModule module, Provider<FeatureFlags> featureFlagsProvider,
      Provider<CountlyFactory> countlyFactoryProvider,
      Provider<AnalyticsPreference> analyticsPreferenceProvider) {
    this.module = module;
    this.featureFlagsProvider = featureFlagsProvider;
    this.countlyFactoryProvider = countlyFactoryProvider;
    this.analyticsPreferenceProvider = analyticsPreferenceProvider;
  }

  @Override
  public UserPropertyRecorder get() {
    // Returns whatever provideCountlyEventTracker returns, typed as UserPropertyRecorder. A
    // provider that throws here stops the build before the module is called.
    return proxyProvideFeatureService(module, featureFlagsProvider.get(), countlyFactoryProvider.get(), analyticsPreferenceProvider.get());
  }

  public static ProvidesFeatureServiceFactory create(AppModule module,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<CountlyFactory> countlyFactoryProvider,
      Provider<AnalyticsPreference> analyticsPreferenceProvider) {
    return new ProvidesFeatureServiceFactory(module, featureFlagsProvider, countlyFactoryProvider, analyticsPreferenceProvider);
  }

  /**
   * Static path for components that already hold resolved values; output passes through Preconditions.checkNotNullFromProvides.
   */
  public static UserPropertyRecorder proxyProvideFeatureService(AppModule instance,
      FeatureFlags featureFlags, CountlyFactory countlyFactory,
      AnalyticsPreference analyticsPreference) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCountlyEventTracker(featureFlags, countlyFactory, analyticsPreference));
  }
}
