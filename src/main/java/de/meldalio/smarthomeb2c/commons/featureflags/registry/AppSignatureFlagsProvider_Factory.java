/*
 * Dagger Factory that builds AppSignatureFlagsProvider from five providers, one per constructor
 * argument. get() pulls a value from each provider in constructor order and hands them to
 * newInstance, which calls the package-private constructor. Nothing is cached here, so every get()
 * reruns the whole flag setup (signature check, asset parsing, logging switch) unless the caller
 * caches it, as the component does with DoubleCheck. The two create overloads differ only in the
 * provider type they accept: javax.inject providers are adapted with Providers.asDaggerProvider,
 * and Dagger providers are stored as given.
 */
package de.meldalio.smarthomeb2c.commons.featureflags.registry;

import dagger.internal.Factory;
import dagger.internal.Providers;

import android.content.Context;

import app.di.storage.BetaCustomerChecker;
import app.logging2.LogConfigurator;
import app.logging2.OnDemandLoggingPreference;

import dagger.internal.Provider;

public final class AppSignatureFlagsProvider_Factory implements Factory<AppSignatureFlagsProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<BetaCustomerChecker> hasBetaStatusProvider;

  private final Provider<ServerBasedFeatureFlags> serverBasedFeatureFlagsProvider;

  private final Provider<LogConfigurator> logConfiguratorProvider;

  private final Provider<OnDemandLoggingPreference> onDemandLoggingProvider;

  public AppSignatureFlagsProvider_Factory(Provider<Context> contextProvider,
      Provider<BetaCustomerChecker> hasBetaStatusProvider,
      Provider<ServerBasedFeatureFlags> serverBasedFeatureFlagsProvider,
      Provider<LogConfigurator> logConfiguratorProvider,
      Provider<OnDemandLoggingPreference> onDemandLoggingProvider) {
    this.contextProvider = contextProvider;
    this.hasBetaStatusProvider = hasBetaStatusProvider;
    this.serverBasedFeatureFlagsProvider = serverBasedFeatureFlagsProvider;
    this.logConfiguratorProvider = logConfiguratorProvider;
    this.onDemandLoggingProvider = onDemandLoggingProvider;
  }

  @Override
  public AppSignatureFlagsProvider get() {
    // Every call resolves all five dependencies again before constructing, so the side effects of
    // the constructor repeat too.
    return newInstance(contextProvider.get(), hasBetaStatusProvider.get(), serverBasedFeatureFlagsProvider.get(), logConfiguratorProvider.get(), onDemandLoggingProvider.get());
  }

  public static AppSignatureFlagsProvider_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<BetaCustomerChecker> hasBetaStatusProvider,
      javax.inject.Provider<ServerBasedFeatureFlags> serverBasedFeatureFlagsProvider,
      javax.inject.Provider<LogConfigurator> logConfiguratorProvider,
      javax.inject.Provider<OnDemandLoggingPreference> onDemandLoggingProvider) {
    return new AppSignatureFlagsProvider_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(hasBetaStatusProvider), Providers.asDaggerProvider(serverBasedFeatureFlagsProvider), Providers.asDaggerProvider(logConfiguratorProvider), Providers.asDaggerProvider(onDemandLoggingProvider));
  }

  public static AppSignatureFlagsProvider_Factory create(Provider<Context> contextProvider,
      Provider<BetaCustomerChecker> hasBetaStatusProvider,
      Provider<ServerBasedFeatureFlags> serverBasedFeatureFlagsProvider,
      Provider<LogConfigurator> logConfiguratorProvider,
      Provider<OnDemandLoggingPreference> onDemandLoggingProvider) {
    return new AppSignatureFlagsProvider_Factory(contextProvider, hasBetaStatusProvider, serverBasedFeatureFlagsProvider, logConfiguratorProvider, onDemandLoggingProvider);
  }

  /**
   * This is a static entry point for callers that already hold the dependencies. It sits in the
   * same package, so it can reach the package-private constructor.
   */
  public static AppSignatureFlagsProvider newInstance(Context context,
      BetaCustomerChecker hasBetaStatus, ServerBasedFeatureFlags serverBasedFeatureFlags,
      LogConfigurator logConfigurator, OnDemandLoggingPreference onDemandLogging) {
    return new AppSignatureFlagsProvider(context, hasBetaStatus, serverBasedFeatureFlags, logConfigurator, onDemandLogging);
  }
}
