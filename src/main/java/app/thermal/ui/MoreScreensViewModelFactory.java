/*
 * Builds ThermalControlViewModel instances for Dagger from nine providers. The constructor only
 * stores the providers; get() resolves each one once per call and passes the results positionally
 * to newInstance, which forwards them unchanged to the view model constructor. Every get()
 * therefore creates a new view model, while sharing of the nine dependencies between calls is
 * decided by the providers supplied. The parameter order of create, the constructor, newInstance
 * and the view model constructor must stay aligned.
 */
package app.thermal.ui;

import dagger.internal.Factory;

import androidx.lifecycle.LiveData;

import dagger.internal.Provider;

import app.news.NewsUseCase;

import de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo.CustomerFederationCache;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.domain.UpgradeToPremiumLinkBuilder;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.freemium.availability.FreemiumAvailability;

public final class MoreScreensViewModelFactory implements Factory<ThermalControlViewModel> {
    private final Provider<FeatureFlags> featureFlagsProvider;

    private final Provider<PreferencesProvider> preferencesProvider;

    /**
     * Supplies the LiveData<Boolean> that the constructors receive as defaultTemperaturLiveData;
     * it is stored under this shorter name.
     */
    private final Provider<LiveData<Boolean>> liveDataProvider;

    private final Provider<DeviceApi> businessApiProvider;

    private final Provider<Utils> utilsProvider;

    private final Provider<FreemiumAvailability> freemiumAvailabilityProvider;

    private final Provider<UpgradeToPremiumLinkBuilder> upgradeToPremiumLinkBuilderProvider;

    /**
     * Holds the NewsUseCase provider, passed in as newsUseCaseProvider; its result becomes the
     * eighth argument to newInstance.
     */
    private final Provider<NewsUseCase> dataProvider;

    private final Provider<CustomerFederationCache> customerFederationCacheProvider;

    public MoreScreensViewModelFactory(Provider<FeatureFlags> featureFlags,
        Provider<PreferencesProvider> preferencesProvider,
        Provider<LiveData<Boolean>> defaultTemperaturLiveDataProvider,
        Provider<DeviceApi> businessApiProvider, Provider<Utils> utilsProvider,
        Provider<FreemiumAvailability> freemiumAvailabilityProvider,
        Provider<UpgradeToPremiumLinkBuilder> upgradeToPremiumLinkBuilderProvider,
        Provider<NewsUseCase> newsUseCaseProvider,
        Provider<CustomerFederationCache> customerFederationCacheProvider) {
        this.featureFlagsProvider = featureFlags;
        this.preferencesProvider = preferencesProvider;
        this.liveDataProvider = defaultTemperaturLiveDataProvider;
        this.businessApiProvider = businessApiProvider;
        this.utilsProvider = utilsProvider;
        this.freemiumAvailabilityProvider = freemiumAvailabilityProvider;
        this.upgradeToPremiumLinkBuilderProvider = upgradeToPremiumLinkBuilderProvider;
        this.dataProvider = newsUseCaseProvider;
        this.customerFederationCacheProvider = customerFederationCacheProvider;
    }

    /**
     * Like the constructor it calls no provider, so no dependency is created until get() runs.
     */
    public static MoreScreensViewModelFactory create(Provider<FeatureFlags> featureFlags,
        Provider<PreferencesProvider> preferencesProvider,
        Provider<LiveData<Boolean>> defaultTemperaturLiveDataProvider,
        Provider<DeviceApi> businessApiProvider, Provider<Utils> utilsProvider,
        Provider<FreemiumAvailability> freemiumAvailabilityProvider,
        Provider<UpgradeToPremiumLinkBuilder> upgradeToPremiumLinkBuilderProvider,
        Provider<NewsUseCase> newsUseCaseProvider,
        Provider<CustomerFederationCache> customerFederationCacheProvider) {
        return new MoreScreensViewModelFactory(featureFlags, preferencesProvider,
            defaultTemperaturLiveDataProvider, businessApiProvider, utilsProvider,
            freemiumAvailabilityProvider, upgradeToPremiumLinkBuilderProvider,
            newsUseCaseProvider, customerFederationCacheProvider);
    }

    public static ThermalControlViewModel newInstance(FeatureFlags featureFlags,
        PreferencesProvider preferencesProvider, LiveData<Boolean> defaultTemperaturLiveData,
        DeviceApi businessApi, Utils utils, FreemiumAvailability freemiumAvailability,
        UpgradeToPremiumLinkBuilder upgradeToPremiumLinkBuilder, NewsUseCase newsUseCase,
        CustomerFederationCache customerFederationCache) {
        // Arguments go straight through in the same order, so this method adds no logic; a new
        // parameter on ThermalControlViewModel must be added here, in create, in the constructor
        // and in get.
        return new ThermalControlViewModel(featureFlags, preferencesProvider,
            defaultTemperaturLiveData, businessApi, utils, freemiumAvailability,
            upgradeToPremiumLinkBuilder, newsUseCase, customerFederationCache);
    }

    @Override
    public ThermalControlViewModel get() {
        // Providers are resolved in field order, feature flags first and the customer federation
        // cache last; an exception from any of them aborts construction before the view model
        // exists.
        return newInstance(featureFlagsProvider.get(), preferencesProvider.get(),
            liveDataProvider.get(), businessApiProvider.get(), utilsProvider.get(),
            freemiumAvailabilityProvider.get(), upgradeToPremiumLinkBuilderProvider.get(),
            dataProvider.get(), customerFederationCacheProvider.get());
    }
}
