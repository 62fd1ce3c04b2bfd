/*
 * Dagger members injector that fills five fields of DataPrivacyInAppFragment from providers. A
 * component builds it through one of the create overloads. injectMembers then asks each provider
 * for a value and hands it to the matching static setter. The static setters write the fields
 * directly, so the fragment's fields must be reachable from this package. The setters can also be
 * called alone to set a single field.
 */
package de.meldalio.smarthomeb2c.commons.dataPrivacy;

import app.dataprivacy.AnalyticsPreference;
import app.dataprivacy.MarketingPreference;
import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;
import features.FeatureGate;

/**
 * Sets the five injected lateinit fields of DataPrivacyInAppFragment directly.
 */
public final class DataPrivacyInAppFragment_MembersInjector implements MembersInjector<DataPrivacyInAppFragment> {
  /**
   * There is one provider per injected field, and each one is asked for a value on every
   * injectMembers call, so the binding's scope decides whether fragments share instances.
   */
  private final Provider<AnalyticsPreference> analyticsPreferenceProvider;
  private final Provider<ViewModelFactory<AgreementViewModel>> viewModelFactoryProvider;
  private final Provider<FeatureFlags> featureFlagsProvider;
  private final Provider<MarketingPreference> marketingPreferenceProvider;
  private final Provider<FeatureGate> voiceUsageProvider;

  /**
   * Keeps the five providers without calling them; values are only fetched when injectMembers
   * runs.
   */
  public DataPrivacyInAppFragment_MembersInjector(Provider<AnalyticsPreference> analyticsPreferenceProvider,
      Provider<ViewModelFactory<AgreementViewModel>> viewModelFactoryProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<MarketingPreference> marketingPreferenceProvider,
      Provider<FeatureGate> voiceUsageProvider) {
    this.analyticsPreferenceProvider = analyticsPreferenceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.marketingPreferenceProvider = marketingPreferenceProvider;
    this.voiceUsageProvider = voiceUsageProvider;
  }

  /**
   * Used where the component already holds Dagger's internal provider type, so no wrapping is
   * needed.
   */
  public static MembersInjector<DataPrivacyInAppFragment> create(Provider<AnalyticsPreference> analyticsPreferenceProvider,
      Provider<ViewModelFactory<AgreementViewModel>> viewModelFactoryProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<MarketingPreference> marketingPreferenceProvider,
      Provider<FeatureGate> voiceUsageProvider) {
    return new DataPrivacyInAppFragment_MembersInjector(analyticsPreferenceProvider,
        viewModelFactoryProvider, featureFlagsProvider, marketingPreferenceProvider,
        voiceUsageProvider);
  }

  public static MembersInjector<DataPrivacyInAppFragment> create(javax.inject.Provider<AnalyticsPreference> analyticsPreferenceProvider,
      javax.inject.Provider<ViewModelFactory<AgreementViewModel>> viewModelFactoryProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<MarketingPreference> marketingPreferenceProvider,
      javax.inject.Provider<FeatureGate> voiceUsageProvider) {
    // Overload for javax.inject providers: each one is adapted to Dagger's provider type with
    // Providers.asDaggerProvider before the injector is built.
    return new DataPrivacyInAppFragment_MembersInjector(Providers.asDaggerProvider(analyticsPreferenceProvider),
        Providers.asDaggerProvider(viewModelFactoryProvider),
        Providers.asDaggerProvider(featureFlagsProvider),
        Providers.asDaggerProvider(marketingPreferenceProvider),
        Providers.asDaggerProvider(voiceUsageProvider));
  }

  @Override
  public void injectMembers(DataPrivacyInAppFragment instance) {
    // Fields are set in declaration order, so a provider that throws leaves the later fields
    // unset, and a lateinit field read before it is set throws.
    injectAnalyticsPreference(instance, analyticsPreferenceProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectFeatureFlags(instance, featureFlagsProvider.get());
    injectMarketingPreference(instance, marketingPreferenceProvider.get());
    injectVoiceUsage(instance, voiceUsageProvider.get());
  }

  /**
   * Writes the field with no null check, so the value passed in is exactly what the fragment sees.
   */
  public static void injectAnalyticsPreference(DataPrivacyInAppFragment instance, AnalyticsPreference analyticsPreference) {
    instance.analyticsPreference = analyticsPreference;
  }

  public static void injectViewModelFactory(DataPrivacyInAppFragment instance, ViewModelFactory<AgreementViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectFeatureFlags(DataPrivacyInAppFragment instance, FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectMarketingPreference(DataPrivacyInAppFragment instance, MarketingPreference marketingPreference) {
    instance.marketingPreference = marketingPreference;
  }

  public static void injectVoiceUsage(DataPrivacyInAppFragment instance, FeatureGate voiceUsage) {
    instance.voiceUsage = voiceUsage;
  }
}
