/*
 * Dagger factory that builds CreateExternalUserProfileAccount from a provider of the registration
 * API, fetching the API only when get is called.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.account;

import dagger.internal.Factory;
import dagger.internal.Providers;

import dagger.internal.Provider;

public final class CreateExternalUserProfileAccount_Factory implements Factory<CreateExternalUserProfileAccount> {
    private final Provider<AuroraRegistrationApi> apiProvider; 

    public CreateExternalUserProfileAccount_Factory(Provider<AuroraRegistrationApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public CreateExternalUserProfileAccount get() {
        // Each call yields a new use-case instance with its own disposable.
        return newInstance(apiProvider.get());
    }

    public static CreateExternalUserProfileAccount_Factory create(
            Provider<AuroraRegistrationApi> apiProvider) {
        return new CreateExternalUserProfileAccount_Factory(apiProvider); 
    }

    /**
     * Accepts javax.inject providers by wrapping them with Providers.asDaggerProvider.
     */
    public static CreateExternalUserProfileAccount_Factory create(
            javax.inject.Provider<AuroraRegistrationApi> apiProvider) {
        return new CreateExternalUserProfileAccount_Factory(
                Providers.asDaggerProvider(apiProvider));
    }

    /**
     * Builds the use case straight from an API instance, without a provider.
     */
    public static CreateExternalUserProfileAccount newInstance(
    		AuroraRegistrationApi api) {
        return new CreateExternalUserProfileAccount(api);
    }
}
