/*
 * Dagger factory for AuroraRegistrationClient: it holds providers for the configuration strings
 * and the Retrofit builder and asks them for values only when an instance is requested.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.account;

import dagger.internal.Factory;
import dagger.internal.Providers;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.util.ConfigStrings;

import retrofit2.Retrofit;

public final class AuroraRegistrationClient_Factory implements Factory<AuroraRegistrationClient> {
    private final Provider<ConfigStrings> appPropertiesProvider;

    private final Provider<Retrofit.Builder> retrofitProvider;

    public AuroraRegistrationClient_Factory(Provider<ConfigStrings> appPropertiesProvider,
                                            Provider<Retrofit.Builder> retrofitProvider) {
        this.appPropertiesProvider = appPropertiesProvider;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public AuroraRegistrationClient get() {
        // Each call pulls fresh values from both providers and constructs a new client, so nothing
        // is cached here.
        return newInstance(appPropertiesProvider.get(), retrofitProvider.get());
    }

    public static AuroraRegistrationClient_Factory create(
            Provider<ConfigStrings> appPropertiesProvider, Provider<Retrofit.Builder> retrofitProvider) {
        return new AuroraRegistrationClient_Factory(appPropertiesProvider, retrofitProvider);
    }

    /**
     * Overload for javax.inject providers, which are wrapped with Providers.asDaggerProvider so
     * both create forms yield the same kind of factory.
     */
    public static AuroraRegistrationClient_Factory create(
            javax.inject.Provider<ConfigStrings> appPropertiesProvider,
            javax.inject.Provider<Retrofit.Builder> retrofitProvider) {
        return new AuroraRegistrationClient_Factory(
                Providers.asDaggerProvider(appPropertiesProvider), Providers.asDaggerProvider(retrofitProvider));
    }

    /**
     * Calls the package-private constructor directly, for callers that already hold both
     * dependencies.
     */
    public static AuroraRegistrationClient newInstance(ConfigStrings appProperties,
                                                       Retrofit.Builder retrofit) {
        return new AuroraRegistrationClient(appProperties, retrofit);
    }
}
