/*
 * Dagger factory for GetExternalUserProfile, holding providers for both registration APIs, the
 * Aurora one and the Bradero one; the use case later picks which API serves each request by
 * whether a Bradero user id is given.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.account;

import dagger.internal.Factory;
import dagger.internal.Providers;

import dagger.internal.Provider;

public final class GetExternalUserProfile_Factory implements Factory<GetExternalUserProfile> {
    private final Provider<AuroraRegistrationApi> auroraApiProvider;

	private final Provider<BraderoRegistrationApi> braderoApiProvider;

	public GetExternalUserProfile_Factory(Provider<AuroraRegistrationApi> auroraApiProvider,
										  Provider<BraderoRegistrationApi> braderoApiProvider) {
        this.auroraApiProvider = auroraApiProvider;
		this.braderoApiProvider = braderoApiProvider;
	}

    @Override
    public GetExternalUserProfile get() {
        // Both APIs are fetched on every call, even though any single request uses only one of
        // them.
        return newInstance(auroraApiProvider.get(), braderoApiProvider.get());
    }

    public static GetExternalUserProfile_Factory create(
            Provider<AuroraRegistrationApi> auroraApiProvider,
			Provider<BraderoRegistrationApi> braderoApi) {
        return new GetExternalUserProfile_Factory(auroraApiProvider, braderoApi);
    }

    /**
     * javax.inject overload: both providers are wrapped by Providers.asDaggerProvider and kept in
     * the same Aurora-then-Bradero order.
     */
    public static GetExternalUserProfile_Factory create(
            javax.inject.Provider<AuroraRegistrationApi> auroraApiProvider,
            javax.inject.Provider<BraderoRegistrationApi> braderoApi) {
        return new GetExternalUserProfile_Factory(
                Providers.asDaggerProvider(auroraApiProvider), Providers.asDaggerProvider(braderoApi));
    }

    /**
     * Builds the use case directly from two API instances, Aurora first.
     */
    public static GetExternalUserProfile newInstance(AuroraRegistrationApi auroraApi, BraderoRegistrationApi braderoApi) {
        return new GetExternalUserProfile(auroraApi, braderoApi);
    }
}
