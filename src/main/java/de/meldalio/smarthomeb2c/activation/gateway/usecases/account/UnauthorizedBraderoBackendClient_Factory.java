/*
 * Dagger factory that produces UnauthorizedBraderoBackendClient instances from a
 * GlobalSettingsProvider and a Retrofit.Builder, both obtained through providers only when an
 * instance is requested.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.account;

import dagger.internal.Factory;
import dagger.internal.Providers;

import com.bradero.client.GlobalSettingsProvider;

import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class UnauthorizedBraderoBackendClient_Factory implements Factory<UnauthorizedBraderoBackendClient> {
    private final Provider<GlobalSettingsProvider> globalSettingsProvider;

    private final Provider<Retrofit.Builder> retrofitProvider;

    public UnauthorizedBraderoBackendClient_Factory(Provider<GlobalSettingsProvider> globalSettingsProvider,
                                                    Provider<Retrofit.Builder> retrofitProvider) {
        this.globalSettingsProvider = globalSettingsProvider;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public UnauthorizedBraderoBackendClient get() {
        // Each call resolves both providers again and constructs a new client; the factory itself
        // keeps no instance.
        return newInstance(globalSettingsProvider.get(), retrofitProvider.get());
    }

    /**
     * Static entry point for Dagger providers; it only stores them in a new factory.
     */
    public static UnauthorizedBraderoBackendClient_Factory create(
            Provider<GlobalSettingsProvider> globalSettingsProvider,
            Provider<Retrofit.Builder> retrofitProvider) {
        return new UnauthorizedBraderoBackendClient_Factory(globalSettingsProvider, retrofitProvider);
    }

    /**
     * Overload for javax.inject providers, adapted with Providers.asDaggerProvider so get behaves
     * the same for either kind.
     */
    public static UnauthorizedBraderoBackendClient_Factory create(
            javax.inject.Provider<GlobalSettingsProvider> globalSettingsProvider,
            javax.inject.Provider<Retrofit.Builder> retrofitProvider) {
        return new UnauthorizedBraderoBackendClient_Factory(
                Providers.asDaggerProvider(globalSettingsProvider), Providers.asDaggerProvider(retrofitProvider));
    }

    /**
     * Builds the client from already resolved dependencies, passing the settings provider first
     * and the Retrofit builder second, matching the constructor's parameter order.
     */
    public static UnauthorizedBraderoBackendClient newInstance(GlobalSettingsProvider globalSettingsProvider,
                                                               Retrofit.Builder retrofit) {
        return new UnauthorizedBraderoBackendClient(globalSettingsProvider, retrofit);
    }
}
