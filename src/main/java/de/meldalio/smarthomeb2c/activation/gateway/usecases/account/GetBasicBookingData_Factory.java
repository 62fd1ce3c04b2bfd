/*
 * Dagger factory for GetBasicBookingData, holding providers for the feature flags and the string
 * resources.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.account;

import app.resources.StringResources;

import dagger.internal.Factory;
import dagger.internal.Providers;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;

public final class GetBasicBookingData_Factory implements Factory<GetBasicBookingData> {
    private final Provider<FeatureFlags> featureFlagsProvider;
    private final Provider<StringResources> stringsHelperProvider;

    public GetBasicBookingData_Factory(Provider<FeatureFlags> featureFlagsProvider,
                                       Provider<StringResources> stringsHelperProvider) {
        this.featureFlagsProvider = featureFlagsProvider;
        this.stringsHelperProvider = stringsHelperProvider;
    }

    @Override
    public GetBasicBookingData get() {
        // Pulls both dependencies and builds a new instance per call; because the environment is
        // read in the constructor, each instance reflects the flag value at the moment it was
        // created.
        return newInstance(featureFlagsProvider.get(), stringsHelperProvider.get());
    }

    /**
     * The argument order must match the constructor: feature flags first, then string resources.
     */
    public static GetBasicBookingData_Factory create(Provider<FeatureFlags> featureFlagsProvider,
                                                     Provider<StringResources> stringsHelperProvider) {
        return new GetBasicBookingData_Factory(featureFlagsProvider, stringsHelperProvider);
    }

    /**
     * javax.inject variant: both providers are wrapped with Providers.asDaggerProvider before the
     * same constructor runs.
     */
    public static GetBasicBookingData_Factory create(
            javax.inject.Provider<FeatureFlags> featureFlagsProvider,
            javax.inject.Provider<StringResources> stringsHelperProvider) {
        return new GetBasicBookingData_Factory(
                Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(stringsHelperProvider));
    }

    /**
     * Public route to the package-private constructor for callers that already hold both
     * dependencies.
     */
    public static GetBasicBookingData newInstance(FeatureFlags featureFlags,
                                                  StringResources stringsHelper) {
        return new GetBasicBookingData(featureFlags, stringsHelper);
    }
}
