package de.meldalio.smarthomeb2c.commons.featureflags.registry;

import app.preferences.SmartHomePreferencesFactory;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import android.content.Context;

import app.di.storage.BetaCustomerChecker;
import app.di.storage.PreferencesStoreFactory;
import app.logging2.LogConfigurator;
import app.logging2.LogbackSdCardLoggerConfiguratorFactory;
import app.logging2.OnDemandLoggingFactory;
import app.logging2.OnDemandLoggingPreference;
import app.preferences.SmartHomePreferences;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.FeatureFlagsConfigMembersInjector;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlagsSwitcher;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

/**
 * Wires the feature-flag graph for a Context and injects the results into FeatureFlagsConfig.
 */
public final class DaggerFeatureFlagsComponent {
  private DaggerFeatureFlagsComponent() {
  }

  public static FeatureFlagsComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements FeatureFlagsComponent.Builder {
    private Context context;

    @Override
    public Builder context(Context context) {
      // A null context is rejected here, and build() rejects a builder whose context was never
      // set.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public FeatureFlagsComponent build() {
      Preconditions.checkBuilderRequirement(context, Context.class);
      return new FeatureFlagsComponentImpl(context);
    }
  }

  private static final class FeatureFlagsComponentImpl implements FeatureFlagsComponent {
    private final FeatureFlagsComponentImpl featureFlagsComponentImpl = this;

    private Provider<Context> contextProvider;

    private Provider<PreferencesProvider> preferencesProvider;

    private Provider<SmartHomePreferences> preferencesProviderImplProvider;

    private Provider<BetaCustomerChecker> hasBetaStatusProvider;

    private Provider<ServerBasedFeatureFlags> serverBasedFeatureFlagsProvider;

    private Provider<LogConfigurator> logbackSdCardLoggerConfiguratorProvider;

    private Provider<OnDemandLoggingPreference> onDemandLoggingProvider;

    private Provider<AppSignatureFlagsProvider> appSignatureFlagsProvider;

    private FeatureFlagsComponentImpl(Context contextParam) {

      initialize(contextParam);
    }

    /**
     * Both flags and switcher come from the same scoped AppSignatureFlagsProvider, so they share
     * one flag set and one stage decision.
     */
    private FeatureFlags featureFlags() {
      return FeatureFlagsModule_FeatureflagsFactory.featureflags(appSignatureFlagsProvider.get());
    }

    private FeatureFlagsSwitcher featureFlagsSwitcher() {
      return FeatureFlagsModule_FeatureFlagsSwitcherFactory.featureFlagsSwitcher(appSignatureFlagsProvider.get());
    }

    /**
     * Order matters: each provider is created only after the providers it takes as arguments.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Context contextParam) {
      this.contextProvider = InstanceFactory.create(contextParam);
      this.preferencesProviderImplProvider = DoubleCheck.provider(SmartHomePreferencesFactory.create(contextProvider));
      this.preferencesProvider = DoubleCheck.provider(FeatureFlagsModule_PreferencesProviderFactory.create(preferencesProviderImplProvider));
      // The beta checker and on-demand logging providers are not scoped, so each lookup builds a
      // new instance from the shared scoped preferences.
      this.hasBetaStatusProvider = PreferencesStoreFactory.create(preferencesProvider);
      this.serverBasedFeatureFlagsProvider = DoubleCheck.provider(ServerBasedFeatureFlags_Factory.create(preferencesProvider));
      this.logbackSdCardLoggerConfiguratorProvider = DoubleCheck.provider(LogbackSdCardLoggerConfiguratorFactory.create());
      this.onDemandLoggingProvider = OnDemandLoggingFactory.create(preferencesProvider);
      // Scoped so the signature check, asset parsing and logging setup run at most once per
      // component.
      this.appSignatureFlagsProvider = DoubleCheck.provider(AppSignatureFlagsProvider_Factory.create(contextProvider, hasBetaStatusProvider, serverBasedFeatureFlagsProvider, logbackSdCardLoggerConfiguratorProvider, onDemandLoggingProvider));
    }

    @Override
    public void inject(BraderoApplication.FeatureFlagsConfig object) {
      injectFeatureFlagsHolder(object);
    }

    /**
     * The network-config slot receives the logback configurator instance.
     */
    private BraderoApplication.FeatureFlagsConfig injectFeatureFlagsHolder(BraderoApplication.FeatureFlagsConfig instance) {
      FeatureFlagsConfigMembersInjector.injectFlags(instance, featureFlags());
      FeatureFlagsConfigMembersInjector.injectFlagsSwitcher(instance, featureFlagsSwitcher());
      FeatureFlagsConfigMembersInjector.injectPreferencesProvider(instance, preferencesProvider.get());
      FeatureFlagsConfigMembersInjector.injectServerFeatureFlags(instance, serverBasedFeatureFlagsProvider.get());
      FeatureFlagsConfigMembersInjector.injectNetworkConfig(instance, logbackSdCardLoggerConfiguratorProvider.get());
      return instance;
    }
  }
}
