/*
 * Fills eleven package-private fields of HelpFragment from Dagger providers. The constructor only
 * stores one provider per dependency. injectMembers then calls get on each in turn and passes the
 * value to the matching static setter. Every injection therefore asks the providers again, and
 * whether the same object comes back depends on how each one is scoped. Each static setter can
 * also be called alone to set a single field.
 */
package de.meldalio.smarthomeb2c.commons.help_section;

import links.LinkUtils;

import app.logging2.LogFileManager;
import app.logging2.LogfileSender;
import app.logging2.OnDemandLoggingPreference;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.AnalyticsTracker;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;
import de.meldalio.smarthomeb2c.commons.util.WebUtils;
import de.meldalio.smarthomeb2c.freemium.availability.FreemiumAvailability;

import javax.inject.Provider;

public final class HelpFragment_MembersInjector implements MembersInjector<HelpFragment> {
  private final Provider<FeatureFlags> featureFlagsProvider;
  private final Provider<FreemiumAvailability> freemiumAvailabilityProvider;
  private final Provider<WebUtils> webUtilsProvider;
  /**
   * Supplies a LogFileManager that ends up in the fragment's clearLogs field; field names here
   * follow the fragment, not the types.
   */
  private final Provider<LogFileManager> clearLogsProvider;
  /**
   * Supplies a LogfileSender stored in the fragment's shareLogs field.
   */
  private final Provider<LogfileSender> shareLogsProvider;
  private final Provider<PreferencesProvider> preferencesProvider;
  private final Provider<LinkUtils> linkUtilsProvider;
  private final Provider<OnDemandLoggingPreference> onDemandLoggingProvider;
  /**
   * Supplies an AnalyticsTracker stored in the fragment's trackingUtils field.
   */
  private final Provider<AnalyticsTracker> trackingUtilsProvider;
  /**
   * Supplies a ViewModelFactory typed to HelpViewModel, not a view model instance; the factory
   * itself is what gets stored.
   */
  private final Provider<ViewModelFactory<HelpFragment.HelpViewModel>> viewModelFactoryProvider;
  private final Provider<SentryHelper> sentryHelperProvider;

  /**
   * Stores the providers as given; nothing is fetched until injectMembers runs.
   */
  public HelpFragment_MembersInjector(Provider<FeatureFlags> featureFlagsProvider,
      Provider<FreemiumAvailability> freemiumAvailabilityProvider,
      Provider<WebUtils> webUtilsProvider, Provider<LogFileManager> clearLogsProvider,
      Provider<LogfileSender> shareLogsProvider,
      Provider<PreferencesProvider> preferencesProvider, Provider<LinkUtils> linkUtilsProvider,
      Provider<OnDemandLoggingPreference> onDemandLoggingProvider,
      Provider<AnalyticsTracker> trackingUtilsProvider,
      Provider<ViewModelFactory<HelpFragment.HelpViewModel>> viewModelFactoryProvider,
      Provider<SentryHelper> sentryHelperProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
    this.freemiumAvailabilityProvider = freemiumAvailabilityProvider;
    this.webUtilsProvider = webUtilsProvider;
    this.clearLogsProvider = clearLogsProvider;
    this.shareLogsProvider = shareLogsProvider;
    this.preferencesProvider = preferencesProvider;
    this.linkUtilsProvider = linkUtilsProvider;
    this.onDemandLoggingProvider = onDemandLoggingProvider;
    this.trackingUtilsProvider = trackingUtilsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.sentryHelperProvider = sentryHelperProvider;
  }

  @Override
  public void injectMembers(HelpFragment instance) {
    // Each get runs here, at injection time. If one provider throws, the fields after it stay
    // unset while the earlier ones remain assigned.
    injectFeatureFlags(instance, this.featureFlagsProvider.get());
    injectFreemiumAvailability(instance, this.freemiumAvailabilityProvider.get());
    injectWebUtils(instance, this.webUtilsProvider.get());
    injectClearLogs(instance, this.clearLogsProvider.get());
    injectShareLogs(instance, this.shareLogsProvider.get());
    injectPreferencesProvider(instance, this.preferencesProvider.get());
    injectLinkUtils(instance, this.linkUtilsProvider.get());
    injectOnDemandLogging(instance, this.onDemandLoggingProvider.get());
    injectTrackingUtils(instance, this.trackingUtilsProvider.get());
    injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
    injectSentryHelper(instance, this.sentryHelperProvider.get());
  }

  public static void injectFeatureFlags(HelpFragment instance, FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectFreemiumAvailability(HelpFragment instance,
      FreemiumAvailability freemiumAvailability) {
    instance.freemiumAvailability = freemiumAvailability;
  }

  public static void injectWebUtils(HelpFragment instance, WebUtils webUtils) {
    instance.webUtils = webUtils;
  }

  /**
   * Assigns the LogFileManager to the fragment's clearLogs field.
   */
  public static void injectClearLogs(HelpFragment instance, LogFileManager clearLogs) {
    instance.clearLogs = clearLogs;
  }

  /**
   * Assigns the LogfileSender to the fragment's shareLogs field.
   */
  public static void injectShareLogs(HelpFragment instance, LogfileSender shareLogs) {
    instance.shareLogs = shareLogs;
  }

  public static void injectPreferencesProvider(HelpFragment instance,
      PreferencesProvider preferencesProvider) {
    instance.preferencesProvider = preferencesProvider;
  }

  /**
   * The field linkUtils holds the LinkUtils.
   */
  public static void injectLinkUtils(HelpFragment instance, LinkUtils linkUtils) {
    instance.linkUtils = linkUtils;
  }

  public static void injectOnDemandLogging(HelpFragment instance,
      OnDemandLoggingPreference onDemandLogging) {
    instance.onDemandLogging = onDemandLogging;
  }

  /**
   * Assigns the AnalyticsTracker to the fragment's trackingUtils field.
   */
  public static void injectTrackingUtils(HelpFragment instance, AnalyticsTracker trackingUtils) {
    instance.trackingUtils = trackingUtils;
  }

  public static void injectViewModelFactory(HelpFragment instance,
      ViewModelFactory<HelpFragment.HelpViewModel> viewModelFactory) {
    // Stores the factory, not a view model; the fragment decides when to create one.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSentryHelper(HelpFragment instance, SentryHelper sentryHelper) {
    instance.sentryHelper = sentryHelper;
  }
}
