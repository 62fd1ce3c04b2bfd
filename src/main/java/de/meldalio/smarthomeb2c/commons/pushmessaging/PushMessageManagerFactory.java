/*
 * Builds MoEngageManager objects from seven providers: the Application, preferences, analytics and
 * marketing privacy preferences, feature flags, the news use case and the FCM token manager. The
 * constructor and create only store the providers. Nothing is resolved until get is called, which
 * pulls one value from each provider and hands them to newInstance. newInstance is a plain static
 * builder that can also be called directly with ready values.
 */
package de.meldalio.smarthomeb2c.commons.pushmessaging;

import dagger.internal.Factory;

import android.app.Application;

import dagger.internal.Provider;

import app.dataprivacy.AnalyticsPreference;
import app.dataprivacy.MarketingPreference;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import app.news.NewsUseCase;

public final class PushMessageManagerFactory implements Factory<MoEngageManager> {
  private final Provider<Application> applicationProvider;

  private final Provider<PreferencesProvider> preferencesProvider;

  private final Provider<AnalyticsPreference> pushConfigProvider;

  private final Provider<MarketingPreference > pushRegistrationProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<NewsUseCase> pushStorageProvider;

  private final Provider<FcmTokenManager> pushProcessorProvider;

  /**
   * Stores the providers without calling them, so building the factory never triggers creation of
   * its dependencies.
   */
  public PushMessageManagerFactory(Provider<Application> applicationProvider, Provider<PreferencesProvider> preferencesProvider, Provider<AnalyticsPreference> pushConfigProvider, Provider<MarketingPreference > pushRegistrationProvider, Provider<FeatureFlags> featureFlagsProvider, Provider<NewsUseCase> pushStorageProvider, Provider<FcmTokenManager> pushProcessorProvider) {
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
    this.pushConfigProvider = pushConfigProvider;
    this.pushRegistrationProvider = pushRegistrationProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.pushStorageProvider = pushStorageProvider;
    this.pushProcessorProvider = pushProcessorProvider;
  }

  public static PushMessageManagerFactory create(Provider<Application> applicationProvider, Provider<PreferencesProvider> preferencesProvider, Provider<AnalyticsPreference> pushConfigProvider, Provider<MarketingPreference > pushRegistrationProvider, Provider<FeatureFlags> featureFlagsProvider, Provider<NewsUseCase> pushStorageProvider, Provider<FcmTokenManager> pushProcessorProvider) {
    return new PushMessageManagerFactory(applicationProvider, preferencesProvider, pushConfigProvider, pushRegistrationProvider, featureFlagsProvider, pushStorageProvider, pushProcessorProvider);
  }

  /**
   * Arguments are matched by position to the MoEngageManager constructor, so the order here must
   * follow it.
   */
  public static MoEngageManager newInstance(Application application, PreferencesProvider preferencesProvider, AnalyticsPreference pushConfig, MarketingPreference  pushRegistrationState, FeatureFlags featureFlags, NewsUseCase pushStorage, FcmTokenManager pushProcessor) {
    return new MoEngageManager(application, preferencesProvider, pushConfig, pushRegistrationState, featureFlags, pushStorage, pushProcessor);
  }

  @Override
  public MoEngageManager get() {
    // Java evaluates the seven get calls left to right before newInstance runs. Each call to get
    // builds a new MoEngageManager, and this class keeps none between calls.
    return newInstance(applicationProvider.get(), preferencesProvider.get(), pushConfigProvider.get(), pushRegistrationProvider.get(), featureFlagsProvider.get(), pushStorageProvider.get(), pushProcessorProvider.get());
  }
}
